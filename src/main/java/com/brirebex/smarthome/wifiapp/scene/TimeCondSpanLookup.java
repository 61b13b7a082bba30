package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

/**
 * Span-size lookup that forwards each position and RecyclerView to
 * SceneTimeCondSelctActivity.getDividerSize for the captured activity and returns its result
 * unchanged.
 */
final class TimeCondSpanLookup implements DividerDecoration.SpanSizeLookup {
    private final SceneTimeCondSelctActivity activity;

    private TimeCondSpanLookup(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        this.activity = sceneTimeCondSelctActivity;
    }

    public static DividerDecoration.SpanSizeLookup create(SceneTimeCondSelctActivity sceneTimeCondSelctActivity) {
        return new TimeCondSpanLookup(sceneTimeCondSelctActivity);
    }

    @Override
    public int getSpanSize(int i, RecyclerView recyclerView) {
        return SceneTimeCondSelctActivity.getDividerSize(this.activity, i, recyclerView);
    }
}
