/*
 * Adds a fixed gap below every item, including the last, with nothing drawn in it.
 */
package com.brirebex.smarthome.base.util.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brirebex.smarthome.base.util2.DensityUtils;

/**
 * 列表项之间的间隔(dp), 加在每一项的下方
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        // The gap is converted to px once here through DensityUtils, so a later density change is
        // not picked up.
        this.spacing = DensityUtils.dp2px(context, spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spacing);
    }
}
