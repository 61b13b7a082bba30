/*
 * Wraps AddZoneActivity's static icon bind method as an RxJava Action2, so an adapter can use it
 * to bind zone icons to view holders. It keeps the activity that the static method needs as its
 * first argument.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * 绑定分区图标列表项的数据
 */
final class ItemBindAction implements Action2<ViewHolder, ZoneIconCatalog.ZoneIcon> {
    private final AddZoneActivity activity;

    private ItemBindAction(AddZoneActivity activity) {
        this.activity = activity;
    }

    public static Action2<ViewHolder, ZoneIconCatalog.ZoneIcon> create(AddZoneActivity activity) {
        return new ItemBindAction(activity);
    }

    @Override
    public void call(ViewHolder holder, ZoneIconCatalog.ZoneIcon item) {
        AddZoneActivity.bindIconItem(activity, holder, item);
    }
}
