/*
 * Lists the curtain motor's streams as ControlStream constants, each built from a fixed descriptor
 * and an optional value-label map. Only WORK1 carries a ControlOption, the open/close/pause set,
 * so it is the one stream whose StreamValue gets spinner conversions. The other two constants
 * return null from getOption. Each getter returns the matching constructor argument unchanged.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Map;

public enum CurtainCommand implements ControlStream {

    PERCENTAGE1("标准", "percentage1", "开合程度", "百分比", "%", "1", "string", DeviceValueMaps.rangeLimits, null),
    /**
     * The option must agree with this stream's codes: OPEN_CLOSE_PAUSE accepts "1" to "3" and maps
     * everything else to index 0.
     */
    WORK1("标准", "work1", "操作", "", "", "1", "string", DeviceValueMaps.curtainStates, ControlOption.OPEN_CLOSE_PAUSE),
    REVERSE1("标准", "reverse1", "开关反向", "", "", "1", "string", DeviceValueMaps.reverseSwitchStates, null),

    ;

    /**
     * title is an instance field, not a static one, and it starts with the same text on every
     * constant.
     */
    public String title = "rsd窗帘电机";

    public String streamType;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitIcon;
    public String control;
    public String keyType;
    /**
     * Holds the map reference passed in, not a copy. PERCENTAGE1, WORK1 and REVERSE1 each point at
     * a shared map from DeviceValueMaps.
     */
    public Map<String, String> keyValue;
    public ControlOption option;

    CurtainCommand(String streamType, String streamId, String streamName, String unitName, String unitIcon, String control, String keyType, Map<String, String> keyValue, ControlOption option) {
        this.streamType = streamType;
        this.streamId = streamId;
        this.streamName = streamName;
        this.unitName = unitName;
        this.unitIcon = unitIcon;
        this.control = control;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.option = option;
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
        // Only the exact string "1" counts, and every constant here passes "1". Null or any other
        // text would give false.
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
