/*
 * Carries the set of uuid strings whose access is no longer valid. It stores the caller's set
 * itself, not a copy.
 */
package com.brirebex.smarthome.base.event;

import java.util.Set;

/**
 * 设备上传的权限已失效
 */

public class DeviceVaildAccessUnVaildEvent {

    public Set<String> unVaildUUIDSet;

    public DeviceVaildAccessUnVaildEvent(Set<String> unVaildUUIDSet) {
        this.unVaildUUIDSet = unVaildUUIDSet;
    }

    @Override
    public String toString() {
        return "DeviceVaildAccessUnVaildEvent{" +
                "unVaildUUIDSet=" + unVaildUUIDSet +
                '}';
    }
}
