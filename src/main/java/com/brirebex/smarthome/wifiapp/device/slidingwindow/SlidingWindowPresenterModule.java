/*
 * Carries the view, feed id and uuid into the component; its package-private getters return the
 * DeviceHolder fields presenter, deviceId and deviceKey.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SlidingWindowPresenterModule extends DeviceHolder<SlidingWindowContract.View> {

    public SlidingWindowPresenterModule(SlidingWindowContract.View view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    SlidingWindowContract.View getView() {
        return this.presenter;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }

}
