/*
 * Clips the image view's drawing to a rounded rectangle with fixed 12-pixel corners before the
 * normal image drawing runs. onLayout caches the view's size, and onDraw builds the clip path from
 * that cached size on every draw, so clipping depends on a layout pass having happened first.
 */
package com.vellano.qhbxe.wallpaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundImageView extends AppCompatImageView {

    float width, height;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18, hardware-accelerated canvases do not support clipPath, so on those
        // versions the view is drawn on a software layer instead.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; both values are 0 before the first layout, which fails the size check
        // there, so the image draws with square corners.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Each corner is a quadratic curve whose control point is the rectangle's corner. For
        // example, in a 100x60 view the top edge runs from (12,0) to (88,0) and then curves to
        // (100,12).
        float radius = 12;
        // The clip is built only when the width is at least 12 and the height is more than 12;
        // otherwise the image draws unclipped.
        if (width >= radius && height > radius) {
            Path clipPath = new Path();
            clipPath.moveTo(radius, 0);
            clipPath.lineTo(width - radius, 0);
            clipPath.quadTo(width, 0, width, radius);
            clipPath.lineTo(width, height - radius);
            clipPath.quadTo(width, height, width - radius, height);
            clipPath.lineTo(radius, height);
            clipPath.quadTo(0, height, 0, height - radius);
            clipPath.lineTo(0, radius);
            clipPath.quadTo(0, 0, radius, 0);
            // The clip is set before super.onDraw so the image itself is painted inside the
            // rounded shape.
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);
    }
}
