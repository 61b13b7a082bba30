/*
 * Supplies the view, fee id and uuid for the curtain component: the provide methods return the
 * inherited presenter, deviceId and deviceKey fields, and the constructor only forwards its
 * arguments to DeviceHolder.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class CurtainPresenterModule extends DeviceHolder<CurtainContract.View2> {


    public CurtainPresenterModule(CurtainContract.View2 view, long feeId, String uuid) {
        super(view, feeId, uuid);
    }

    CurtainContract.View2 provideView() {
        return presenter;
    }

    long provideFeeId() {
        return deviceId;
    }

    String provideUuid() {
        return deviceKey;
    }

}
