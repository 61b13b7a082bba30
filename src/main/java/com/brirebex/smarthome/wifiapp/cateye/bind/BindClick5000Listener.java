/*
 * Click listener that forwards each click and the clicked view to
 * DeviceBindCatEyeActivity.onBindClick5000. It holds the activity given to create so the static
 * handler can reach that instance.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import android.view.View;

final class BindClick5000Listener implements View.OnClickListener {

    private final DeviceBindCatEyeActivity activity;

    private BindClick5000Listener(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DeviceBindCatEyeActivity activity) {
        return new BindClick5000Listener(activity);
    }

    @Override
    public void onClick(View view) {
        DeviceBindCatEyeActivity.onBindClick5000(activity, view);
    }
}
