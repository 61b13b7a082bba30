/*
 * Rx callback that passes each DeviceAdminResponse to DeviceBindCatEyeActivity.onBindAdmin4300. It
 * adds the activity, device id and product key that were fixed when create was called, so the
 * handler gets them without any further lookup.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import com.brirebex.smarthome.base.entity.http.DeviceAdminResponse;

import rx.functions.Action1;

final class BindAdmin4300Action implements Action1 {

    private final DeviceBindCatEyeActivity activity;
    private final String deviceId;
    private final String productKey;

    private BindAdmin4300Action(
            DeviceBindCatEyeActivity activity,
            String deviceId,
            String productKey) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.productKey = productKey;
    }

    public static Action1 create(DeviceBindCatEyeActivity activity, String deviceId, String productKey) {
        return new BindAdmin4300Action(activity, deviceId, productKey);
    }

    @Override
    public void call(Object o) {
        // The captured values go in ahead of the response, in the order the static handler's
        // parameters expect.
        DeviceBindCatEyeActivity.onBindAdmin4300(activity, deviceId, productKey, (DeviceAdminResponse) o);
    }
}
