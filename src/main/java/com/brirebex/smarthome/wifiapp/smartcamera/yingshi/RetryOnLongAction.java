/*
 * Subscriber action that hands each emitted Long, together with the captured API, serial and
 * callbacks, to YsCameraCloud.retryOnLong, so the retry rule lives there.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Action to retry on long-task.
 */
final class RetryOnLongAction implements Action1<Long> {

    private final YsCameraCloud api;
    private final String serial;
    private final Action1<List<DeviceUUIDInfo>> onSuccess;
    private final Action0 onComplete;

    private RetryOnLongAction(YsCameraCloud api, String serial, Action1<List<DeviceUUIDInfo>> onSuccess, Action0 onComplete) {
        this.api = api;
        this.serial = serial;
        this.onSuccess = onSuccess;
        this.onComplete = onComplete;
    }

    public static Action1<Long> create(YsCameraCloud api, String serial, Action1<List<DeviceUUIDInfo>> onSuccess, Action0 onComplete) {
        return new RetryOnLongAction(api, serial, onSuccess, onComplete);
    }

    /**
     * Holds no state between calls; every tick runs retryOnLong with the same captured arguments,
     * only the Long changing.
     */
    @Override
    public void call(Long aLong) {
        YsCameraCloud.retryOnLong(api, serial, onSuccess, onComplete, aLong);
    }
}
