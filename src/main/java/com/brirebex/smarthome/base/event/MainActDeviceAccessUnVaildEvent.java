/*
 * Carries the serials of devices whose access has expired or lapsed, and builds one warning text
 * for all of them.
 */
package com.brirebex.smarthome.base.event;

import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 设备授权过期或者暂时失效时，通过该事件进行统一提示
 */

public class MainActDeviceAccessUnVaildEvent {

    public Set<String> finishActUUIDSet;

    public MainActDeviceAccessUnVaildEvent(Set<String> finishActUUIDSet) {
        this.finishActUUIDSet = finishActUUIDSet;
    }

    /**
     * Returns null when the set is null or empty, or when every entry is empty, so callers must
     * handle null before showing the text.
     */
    public String getShowString() {
        if (finishActUUIDSet != null && !finishActUUIDSet.isEmpty()) {
            List<String> SnList = new ArrayList<>();
            for (String Sn : finishActUUIDSet) {
                if (!TextUtils.isEmpty(Sn)) {
                    // Looks each serial up in the shared device presenter, and keeps the raw
                    // serial when no device is found.
                    DeviceUUIDInfo deviceUUIDInfo = BaseAppDevicesPresenter.getInstance().getDeviceBySn(Sn);
                    if (deviceUUIDInfo == null) {
                        SnList.add(Sn);
                    } else {
                        String deviceName = deviceUUIDInfo.deviceInfo.deviceName();
                        if (!TextUtils.isEmpty(deviceName)) {
                            // A known device with a non-empty name is shown by that name;
                            // otherwise its serial is kept.
                            Sn = deviceName;
                        }
                        SnList.add(Sn);
                    }
                }
            }
            if (!SnList.isEmpty()) {
                StringBuilder sBuilder = new StringBuilder();
                // The list prints with brackets, so a known "A1" named "Lamp" plus an unknown "B2"
                // gives "设备[Lamp, B2]授权过期或者暂时失效", in set iteration order.
                sBuilder.append("设备").append(SnList).append("授权过期或者暂时失效");
                return sBuilder.toString();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MainActDeviceAccessUnVaildEvent{" +
                "finishActUUIDSet=" + finishActUUIDSet +
                '}';
    }
}
