/*
 * Describes three streams, a state, a concentration and a control, as ControlStream constants with
 * fixed descriptors. Every constant passes "0" as its control flag, so isControl is false for all
 * three. The constructor never sets option, so getOption starts out null for each constant. The
 * getters return the constructor arguments unchanged.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Map;

public enum GasStream implements ControlStream {

    STATE1("标准", "state1", "燃气状态", "/", "/", "0", "string", DeviceValueMaps.deviceStatuses),
    /**
     * keyvalue returns null for this stream, because it is given no value-label map.
     */
    CONCENTRATION1("标准", "concentration1", "可燃气体浓度", "/", "/", "0", "string", null),
    CONTROL1("标准", "control1", "控制机械手", "/", "/", "0", "string", DeviceValueMaps.onOffStates),

    ;

    /**
     * No constructor argument assigns this field, so it begins as null on every constant.
     */
    public ControlOption option;

    public String title = "wifi推窗器";

    public String streamType;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitIcon;
    public String control;
    public String keyType;
    /**
     * Holds the map reference passed in from DeviceValueMaps, not a copy.
     */
    public Map<String, String> keyValue;

    GasStream(String streamType, String streamId, String streamName, String unitName, String unitIcon, String control, String keyType, Map<String, String> keyValue) {
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.unitIcon = unitIcon;
        this.control = control;
        this.keyType = keyType;
        this.keyValue = keyValue;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String streamtype() {
        return streamType;
    }

    @Override
    public String streamid() {
        return streamId;
    }

    @Override
    public String streamname() {
        return streamName;
    }

    @Override
    public String unitname() {
        return unitName;
    }

    @Override
    public String uniticon() {
        return unitIcon;
    }

    @Override
    public String control() {
        return control;
    }

    @Override
    public boolean isControl() {
        // The control flag is "0" on every constant, including CONTROL1, so this returns false for
        // all of them.
        return "1".equals(control);
    }

    @Override
    public String keytype() {
        return keyType;
    }

    @Override
    public Map<String, String> keyvalue() {
        return keyValue;
    }

    @Override
    public ControlOption getOption() {
        return option;
    }
}
