package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog.ZoneIcon;

import rx.functions.Action2;

/**
 * Adapter callback for a zone icon item; forwards the view holder and ZoneIcon to
 * MyDeviceFragment.bindZoneItem on the held fragment.
 */
final class SeriesZoneAction implements Action2<ViewHolder, ZoneIcon> {
    private final MyDeviceFragment shadow$_this;

    private SeriesZoneAction(MyDeviceFragment shadow$_this) {
        this.shadow$_this = shadow$_this;
    }

    public static Action2<ViewHolder, ZoneIcon> create(MyDeviceFragment shadow$_this) {
        return new SeriesZoneAction(shadow$_this);
    }

    @Override
    public void call(ViewHolder viewHolder, ZoneIcon zone) {
        MyDeviceFragment.bindZoneItem(this.shadow$_this, viewHolder, zone);
    }
}
