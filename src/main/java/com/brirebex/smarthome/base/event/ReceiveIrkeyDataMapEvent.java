/*
 * Carries an infrared virtual id and a map of key data keyed by integer.
 */
package com.brirebex.smarthome.base.event;

import android.support.v4.util.ArrayMap;

import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrKeyData;

public class ReceiveIrkeyDataMapEvent {

    public String virtualId;
    public ArrayMap<Integer, IrKeyData> irDataMap;
    /**
     * Not set by the constructor, so this and the two scene ids stay null unless a sender assigns
     * them.
     */
    public String irDataName;//红外设备名字
    public String sceneId;
    public String sceneTaskId;

    public ReceiveIrkeyDataMapEvent(String virtualId, ArrayMap<Integer, IrKeyData> irDataMap) {
        this.virtualId = virtualId;
        this.irDataMap = irDataMap;
    }
}
