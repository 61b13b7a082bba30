/*
 * Describes the infrared presence sensor's state1 stream as a read-only ControlStream constant.
 * The getters return the constructor values, and title() gives the fixed sensor name.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.codes.DeviceCodes;
import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;

import java.util.Map;

/**
 * Desc 人体红外感应
 *
 */

public enum PresenceStateStream implements ControlStream {
    /**
     * Control "0" makes isControl false, so the state is only read. Its values come from
     * DeviceCodes.occupancyStates, and its unit and icon are "/".
     */
    STATE1("标准", "state1", "有无人状态", "/", "/", "0", "string", DeviceCodes.occupancyStates),
    ;
    /**
     * No constructor parameter sets commandType, so getOption returns null unless this public
     * field is assigned.
     */
    public ControlOption commandType;
    public String streamtype;
    public String streamid;
    public String streamname;
    public String unitname;
    public String uniticon;
    public String control;
    public Map<String, String> keyvalue;
    public String keytype;
    public String defaultTitle = "人体红外感应";

    /**
     * Copies the eight arguments straight into the public fields; keyvalue keeps the same map
     * reference the constant was given.
     */
    PresenceStateStream(String streamtype, String streamid, String streamName, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamName;
        this.unitname = unitname;
        this.uniticon = uniticon;
        this.control = control;
        this.keytype = keytype;
        this.keyvalue = keyvalue;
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
        // Returns false for STATE1, whose control is "0".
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
