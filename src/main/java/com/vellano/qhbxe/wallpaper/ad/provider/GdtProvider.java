/*
 * Empty subclass of the support library FileProvider that adds no behavior of its own.
 */
package com.vellano.qhbxe.wallpaper.ad.provider;

import android.support.v4.content.FileProvider;

public class GdtProvider extends FileProvider {
}
