package com.veldedex.hdwallpapers.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the HD lists, declared in their layouts; spacing comes from the item
 * decoration the screen adds.
 */
public class DividerRecyclerView extends RecyclerView {

    public DividerRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses the two-argument constructor. All three are kept so the view can be
     * built from XML or from code.
     */
    public DividerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
