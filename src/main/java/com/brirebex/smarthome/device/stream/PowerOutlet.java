/*
 * Describes a four-button device whose buttons are exposed as the streams power1 to power4. Each
 * is controllable and labelled from DeviceValueMaps.sceneTriggers, and all four refer to one label
 * map object. The constructor accepts a ControlOption, but every constant passes null, so
 * getOption() returns null for all of them.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Map;

/**
 * Desc 插座
 *
 */

public enum PowerOutlet implements ControlStream {
    /**
     * Arguments follow the constructor's order: type, id, display name, unit name, unit icon,
     * control flag, key type, label map, option. The four constants differ only in id and display
     * name.
     */
    POWER1("标准", "power1", "按键一", "", "", "1", "string", DeviceValueMaps.sceneTriggers, null),
    POWER2("标准", "power2", "按键二", "", "", "1", "string", DeviceValueMaps.sceneTriggers, null),
    POWER3("标准", "power3", "按键三", "", "", "1", "string", DeviceValueMaps.sceneTriggers, null),
    POWER4("标准", "power4", "按键四", "", "", "1", "string", DeviceValueMaps.sceneTriggers, null),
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
     * SocketControl and UsbPlugSeat use the same literal, so title() alone cannot tell these three
     * enums apart.
     */
    public String defaultTitle = "acme插座";

    /**
     * Assigns every argument, including commandType, so a non-null option passed here would be
     * what getOption() returns.
     */
    PowerOutlet(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue, ControlOption commandType) {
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
        // Returns true for all four constants, since each passes "1".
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
