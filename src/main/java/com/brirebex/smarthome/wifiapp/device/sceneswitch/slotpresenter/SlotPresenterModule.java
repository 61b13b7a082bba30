/*
 * Stores the view, device id and device key through DeviceHolder and hands them to this package's
 * factories. provideView feeds SlotViewFactory, provideFeedId feeds FeedIdFactory and provideUuid
 * feeds UuidFactory. The constructor parameter named presenter is the view.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SlotPresenterModule extends DeviceHolder<SwitchS3Contract.ViewContract> {

    public SlotPresenterModule(SwitchS3Contract.ViewContract presenter, long deviceId, String deviceKey) {
        super(presenter, deviceId, deviceKey);
    }

    SwitchS3Contract.ViewContract provideView() {
        return presenter;
    }

    Long provideFeedId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }

}
