// Stand-in for the youth banner 1.x library (com.youth.banner), not served here:
// the app's loader shows one image (whatever setImages was given) in a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
