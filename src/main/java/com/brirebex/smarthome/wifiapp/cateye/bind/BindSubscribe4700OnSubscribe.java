/*
 * Supplies the body of an Observable. Each time a subscriber subscribes, the activity, a
 * DeviceThirdActivatResponse fixed at creation and that subscriber are handed to
 * DeviceBindCatEyeActivity.onBindSubscribe4700.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import rx.Observable;
import rx.Subscriber;

final class BindSubscribe4700OnSubscribe implements Observable.OnSubscribe {

    private final DeviceBindCatEyeActivity activity;
    private final DeviceThirdActivatResponse response;

    private BindSubscribe4700OnSubscribe(
            DeviceBindCatEyeActivity activity,
            DeviceThirdActivatResponse response) {
        this.activity = activity;
        // The response is stored once and reused for every subscription.
        this.response = response;
    }

    public static Observable.OnSubscribe create(
            DeviceBindCatEyeActivity activity,
            DeviceThirdActivatResponse response) {
        return new BindSubscribe4700OnSubscribe(activity, response);
    }

    @Override
    public void call(Object o) {
        // This runs once per subscription, so subscribing twice hands the same stored response to
        // the handler twice, each time with a different subscriber.
        DeviceBindCatEyeActivity.onBindSubscribe4700(activity, response, (Subscriber) o);
    }
}
