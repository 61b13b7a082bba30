/*
 * Holds the view, device id and key supplied by the fragment through DeviceHolder, and exposes
 * them as the three Dagger provisions that SlotPresenter needs.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

import dagger.Module;
import dagger.Provides;

/**
 * 将SlotContract.View2注入到SlotPresenter
 */
@Module
public class SlotPresenterModule extends DeviceHolder<SlotContract.View2> {

    public SlotPresenterModule(SlotContract.View2 view, long deviceId, String deviceKey) {
        super(view, deviceId, deviceKey);
    }

    @Provides
    SlotContract.View2 getView() {
        return presenter;
    }

    @Provides
    long getFeedId() {
        return deviceId;
    }

    @Provides
    String getUuid() {
        // The deviceKey passed in is what gets bound as the uuid.
        return deviceKey;
    }
}
