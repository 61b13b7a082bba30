package com.brirebex.smarthome.wifiapp.main.myscene;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing of the scene list: holds the column count and item spacing measured after layout
 * and spreads the spacing evenly over the columns.
 */
public class SceneStatusHolder extends RecyclerView.ItemDecoration {

    private int columnCount = 1;
    private int itemSpacing;

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount > 0 ? columnCount : 1;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        int column = position % columnCount;
        outRect.left = column * itemSpacing / columnCount;
        outRect.right = itemSpacing - (column + 1) * itemSpacing / columnCount;
        if (position >= columnCount) {
            outRect.top = itemSpacing;
        }
    }
}
