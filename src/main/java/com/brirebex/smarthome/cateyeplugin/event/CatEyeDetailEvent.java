/*
 * Wraps one BrivaroDeviceDetail for the account in userName. A listener matches it to a device
 * through detail.from, because the event holds no device id of its own.
 */
package com.brirebex.smarthome.cateyeplugin.event;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroDeviceDetail;

/**
 * Reply to getDeviceInfo. detail.from names the device the detail belongs to.
 */
public class CatEyeDetailEvent extends BaseBrivaroEvent {
    public BrivaroDeviceDetail detail;

    public CatEyeDetailEvent(String userName, BrivaroDeviceDetail detail) {
        super(userName);
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "CatEyeDetailEvent{" +
                "userName='" + userName + '\'' +
                ", detail=" + detail +
                '}';
    }
}
