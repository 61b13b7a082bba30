/*
 * Describes the streams of a window-opener device as enum constants, each holding the metadata
 * that the ControlStream interface exposes through plain getters. Each constant fixes its stream
 * id, display name, unit, control flag, key type, value-label map from DeviceValueMaps and an
 * optional ControlOption, all set once in the constructor. No method changes the fields
 * afterwards.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Map;

/**
 * Desc wifi推窗器
 *
 */

public enum CurtainControl implements ControlStream {
    PERCENTAGE1("标准", "percentage1", "开合程度", "百分比", "%", "1", "string", DeviceValueMaps.rangeLimits, null),
    /**
     * WORK1 is the only constant here with a ControlOption. The other two pass null, so
     * getOption() returns null for them.
     */
    WORK1("标准", "work1", "操作", "", "", "1", "string", DeviceValueMaps.curtainStates, ControlOption.OPEN_CLOSE_PAUSE),
    REVERSE1("标准", "reverse1", "开关反向", "", "", "1", "string", DeviceValueMaps.reverseSwitchStates, null),
    ;
    public ControlOption commandType;
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public Map<String, String> keyvalue;
    public String keytype;
    /**
     * Every constant shares this literal, and title() returns it unchanged.
     */
    public String defaultTitle = "wifi推窗器";

    /**
     * Arguments are stored as given, with no null or format checks. keyvalue keeps the map
     * reference passed in, so constants built from the same DeviceValueMaps field refer to one map
     * object.
     */
    CurtainControl(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue, ControlOption commandType) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamname;
        this.unitname = unitname;
        this.uniticon = uniticon;
        this.control = control;
        this.keytype = keytype;
        this.keyvalue = keyvalue;
        this.commandType = commandType;
    }

    @Override
    public String title() {
        return defaultTitle;
    }

    @Override
    public String streamtype() {
        return streamtype;
    }

    @Override
    public String streamid() {
        return streamid;
    }

    @Override
    public String streamname() {
        return streamname;
    }

    @Override
    public String unitname() {
        return unitname;
    }

    @Override
    public String uniticon() {
        return uniticon;
    }

    @Override
    public String control() {
        return control;
    }

    @Override
    public boolean isControl() {
        // Compares against the literal "1": "1" gives true, and "0" gives false. A null control
        // also gives false rather than throwing, because the literal is the receiver of equals.
        return "1".equals(control);
    }

    @Override
    public String keytype() {
        return keytype;
    }

    @Override
    public Map<String, String> keyvalue() {
        return keyvalue;
    }

    @Override
    public ControlOption getOption() {
        return commandType;
    }

}
