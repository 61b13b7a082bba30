package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

/**
 * Span-index lookup for the time-set list; the position and RecyclerView go to getDividerColor, and
 * its result is returned as the span index.
 */
final class TimeSetSpanLookup implements DividerDecoration.SpanIndexLookup {
    private final SceneTimeSetSelctActivity activity;

    private TimeSetSpanLookup(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        this.activity = sceneTimeSetSelctActivity;
    }

    public static DividerDecoration.SpanIndexLookup create(SceneTimeSetSelctActivity sceneTimeSetSelctActivity) {
        return new TimeSetSpanLookup(sceneTimeSetSelctActivity);
    }

    @Override
    public int getSpanIndex(int i, RecyclerView recyclerView) {
        return SceneTimeSetSelctActivity.getDividerColor(this.activity, i, recyclerView);
    }
}
