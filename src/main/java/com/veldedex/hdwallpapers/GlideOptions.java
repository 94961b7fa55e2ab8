package com.veldedex.hdwallpapers;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options that GlideRequests keeps as its defaults; written by hand in place of the
 * annotation processor's output (no extensions are declared, so it adds nothing).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
