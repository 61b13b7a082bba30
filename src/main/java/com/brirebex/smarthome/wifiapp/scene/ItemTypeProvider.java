package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

/**
 * Divider span sizes come from AddSceneActivity.getSectionGap for each position. The lookup keeps a
 * strong reference to the activity.
 */
final class ItemTypeProvider implements DividerDecoration.SpanSizeLookup {
    private final AddSceneActivity activity;

    private ItemTypeProvider(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static DividerDecoration.SpanSizeLookup create(AddSceneActivity activity) {
        return new ItemTypeProvider(activity);
    }

    @Override
    public int getSpanSize(int position, RecyclerView parent) {
        return AddSceneActivity.getSectionGap(activity, position, parent);
    }
}
