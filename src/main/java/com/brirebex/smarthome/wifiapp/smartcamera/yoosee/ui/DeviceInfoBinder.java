/*
 * Binds one row of the device-info list by setting the row's title from the fragment's title array
 * and its description from the given text.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class DeviceInfoBinder implements Action2 {
    private final DeviceInfoFragment fragment;

    private DeviceInfoBinder(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 of(DeviceInfoFragment fragment) {
        return new DeviceInfoBinder(fragment);
    }

    @Override
    public void call(Object holderObject, Object textObject) {
        ViewHolder holder = (ViewHolder) holderObject;
        String text = (String) textObject;
        final int adapterPosition = holder.getItemPosition();
        // The title is looked up by row position, so row n shows infoTitles[n]. The list may hold
        // no more rows than the array's five entries.
        holder.setText(R.id.titleTv, fragment.infoTitles[adapterPosition]);
        holder.setText(R.id.descTv, text);
    }
}
