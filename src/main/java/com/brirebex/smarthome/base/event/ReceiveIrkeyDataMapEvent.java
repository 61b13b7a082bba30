package com.brirebex.smarthome.base.event;

import android.support.v4.e.a_2;

import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;

public class ReceiveIrkeyDataMapEvent {

    public String virtualId;
    public a_2<Integer, IrKeyData> irDataMap;
    public String irDataName;//红外设备名字
    public String sceneId;
    public String sceneTaskId;

    /**
     * irDataName, sceneId and sceneTaskId stay null here; callers assign them after construction.
     */
    public ReceiveIrkeyDataMapEvent(String virtualId, a_2<Integer, IrKeyData> irDataMap) {
        this.virtualId = virtualId;
        this.irDataMap = irDataMap;
    }
}
