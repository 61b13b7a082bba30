/*
 * Gives every RecyclerView item padding-based offsets, so a grid shows the same gap between cells
 * and along its edges.
 */
package com.brirebex.smarthome.cateyeplugin.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirebex.smarthome.base.util2.DensityUtils;

/**
 * 网格列表的间隔: 每项之间以及四周留出相同的 2dp 间隔
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridSpacingDecoration(Context context) {
        this.spacing = DensityUtils.dp2px(context, 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Any layout manager other than GridLayoutManager is treated as a single column.
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // With spacing 6 and 3 columns, left/right come out as 6/2, 4/4 and 2/6. Every gap between
        // neighbours sums to 6, and each item gives up 8.
        int column = position % spanCount;
        // Each column gives up the same share of the spacing, so all items stay the same width.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap; every row gets a bottom gap, which also forms the gap
        // below the last row.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
