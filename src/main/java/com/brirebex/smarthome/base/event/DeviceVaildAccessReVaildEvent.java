/*
 * Carries the set of uuid strings whose access became valid again. It stores the caller's set
 * itself, not a copy.
 */
package com.brirebex.smarthome.base.event;

import java.util.Set;

/**
 * 有效权限恢复
 */
public class DeviceVaildAccessReVaildEvent {

    public Set<String> reVaildUUIDSet;

    public DeviceVaildAccessReVaildEvent(Set<String> reVaildUUIDSet) {
        this.reVaildUUIDSet = reVaildUUIDSet;
    }

    @Override
    public String toString() {
        return "DeviceVaildAccessUnVaildEvent{" +
                "reVaildUUIDSet=" + reVaildUUIDSet +
                '}';
    }
}
