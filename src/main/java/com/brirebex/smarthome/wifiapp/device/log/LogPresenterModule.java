/*
 * Holds the view, feed id and uuid that the log factories read, exposing the base holder's fields
 * under the names those factories call.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

class LogPresenterModule extends DeviceHolder<LogContract.View2> {

    LogPresenterModule(LogContract.View2 view, long feedId, String uuid) {
        super(view, feedId, uuid);
    }

    LogContract.View2 getView() {
        return presenter;
    }

    long getFeedId() {
        return deviceId;
    }

    String getUuid() {
        return deviceKey;
    }
}
