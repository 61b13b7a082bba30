/*
 * Lets a DividerDecoration ask SceneEditHelper for the span size of each position without holding
 * any helper instance.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

/**
 * Shared stateless instance; the span size for each position comes from static
 * SceneEditHelper.getCondSpanSize.
 */
final class SpanLookupDefault implements DividerDecoration.SpanSizeLookup {
    private static final SpanLookupDefault instance = new SpanLookupDefault();

    private SpanLookupDefault() {
    }

    /**
     * Returns the single shared instance on every call; no new object is made.
     */
    public static DividerDecoration.SpanSizeLookup create() {
        return instance;
    }

    @Override
    public int getSpanSize(int i, RecyclerView recyclerView) {
        // The position and RecyclerView pass through, and the result is returned unchanged.
        return SceneEditHelper.getCondSpanSize(i, recyclerView);
    }
}
