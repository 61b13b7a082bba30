package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

/**
 * Needs no activity, so one shared instance serves every list; span sizes come from static
 * getDividerSize.
 */
final class TimeSetSpanLookupDefault implements DividerDecoration.SpanSizeLookup {
    private static final TimeSetSpanLookupDefault instance = new TimeSetSpanLookupDefault();

    private TimeSetSpanLookupDefault() {
    }

    public static DividerDecoration.SpanSizeLookup create() {
        return instance;
    }

    @Override
    public int getSpanSize(int i, RecyclerView recyclerView) {
        return SceneTimeSetSelctActivity.getDividerSize(i, recyclerView);
    }
}
