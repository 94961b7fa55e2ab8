package com.veldedex.hdwallpapers.ui.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty space around list items: {@code space} pixels after each item in the scroll direction
 * (RecyclerView.VERTICAL or HORIZONTAL) and half of it on either side across it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Half on each side, so two neighbours end up space apart: 20 gives 10 + 10. Odd
            // values round down, so 21 gives 20.
            outRect.set(space / 2, 0, space / 2, space);
        } else {
            // The same rule turned sideways for horizontal lists.
            outRect.set(0, space / 2, space, space / 2);
        }
    }
}
