package com.vellano.qhbxe.wallpaper.ui.event;

/**
 * Posted when the "look more" rewarded video closes; opens the more-wallpapers screen.
 */
public class LookMoreEvent {
}
