/*
 * Keeps no view recycling: every change empties the container and asks the adapter for a new view
 * per position, passing no convertView. The observer registered in setAdapter ties the adapter's
 * notifications to fillViews, and the previous adapter is unregistered first so it no longer
 * rebuilds this strip.
 */
package com.vellano.qhbxe.wallpaper.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontal strip of an adapter's views: a HorizontalScrollView over a LinearLayout that builds
 * its children again whenever the adapter's data changes. A click on a child reports its position
 * to the item click listener, with a null parent.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        // Invalidation is handled like a change: the strip is rebuilt from whatever the adapter
        // reports now.
        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView holds a single direct child, so every item goes into this one
        // container.
        addView(mContainer);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Rebuilds at once, so passing null clears the strip.
        fillViews();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void fillViews() {
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View child = mAdapter.getView(position, null, mContainer);
            // The listener field is read at click time, so a listener set after the views were
            // built still receives clicks.
            child.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                }
            });
            mContainer.addView(child);
        }
    }
}
