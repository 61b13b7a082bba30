package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

/**
 * Span-index lookup for the time-condition list; the position and RecyclerView go to getDividerColor,
 * and its result is returned as the span index.
 */
final class TimeCondSpanLookup2 implements DividerDecoration.SpanIndexLookup {
    private final SceneTimeCondSelctActivity activity;

    private TimeCondSpanLookup2(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    public static DividerDecoration.SpanIndexLookup create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new TimeCondSpanLookup2(sceneTimeCondSelctActivity);
    }

    @Override
    public int getSpanIndex(int i, RecyclerView recyclerView) {
        return SceneTimeCondSelctActivity.getDividerColor(this.activity, i, recyclerView);
    }
}
