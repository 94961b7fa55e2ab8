package com.vellano.qhbxe.wallpaper.ui.event;

/**
 * Posted when the unlock rewarded video closes; the subscriber unlocks the wallpaper it last
 * picked.
 */
public class UnlockEvent {
}
