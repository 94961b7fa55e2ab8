package com.vellano.qhbxe.wallpaper.view.loader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for RecommendFragment: each banner item is a drawable id.
 */
public class YouthBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws unless every banner item is an Integer drawable id.
        imageView.setImageResource((Integer) path);
    }
}
