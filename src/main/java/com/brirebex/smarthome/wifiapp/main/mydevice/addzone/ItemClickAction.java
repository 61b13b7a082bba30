/*
 * Passes an icon list click (parent, clicked view, icon and position) to a static handler on
 * AddZoneActivity, together with the activity it was created with, so an adapter can take it as an
 * Action4.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

/**
 * 分区图标列表，Item点击
 */
final class ItemClickAction implements Action4<ViewGroup, View, ZoneIconCatalog.ZoneIcon, Integer> {
    private final AddZoneActivity activity;

    private ItemClickAction(AddZoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance tied to the given activity.
     */
    public static Action4<ViewGroup, View, ZoneIconCatalog.ZoneIcon, Integer> create(AddZoneActivity activity) {
        return new ItemClickAction(activity);
    }

    @Override
    public void call(ViewGroup viewGroup, View itemView, ZoneIconCatalog.ZoneIcon model, Integer position) {
        AddZoneActivity.onIconItemClick(activity, viewGroup, itemView, model, position);
    }
}
