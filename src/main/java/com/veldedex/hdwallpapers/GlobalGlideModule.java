/*
 * Configures Glide for the whole app: it turns off lookup of modules declared in the manifest and
 * caps the in-memory resource cache.
 */
package com.veldedex.hdwallpapers;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GlobalGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes (10 MiB). Past that, the LRU cache
        // evicts the least recently used resources.
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));
    }
}
