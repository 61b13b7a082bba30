/*
 * Describes a socket strip with four USB switches and six sockets. Each is a controllable stream
 * labelled from DeviceValueMaps.switchStates and offered ControlOption.OPEN_CLOSE. The
 * ControlStream getters return the stored metadata unchanged, so the constants form a fixed table
 * of ten streams.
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

public enum UsbPlugSeat implements ControlStream {
    /**
     * The first USB stream id is "usbpower" with no number, while the others run from usbpower2 to
     * usbpower4. Code that builds ids by appending an index must treat the first one separately.
     */
    USBPOWER("标准", "usbpower", "USB开关一", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    USBPOWER2("标准", "usbpower2", "USB开关二", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    USBPOWER3("标准", "usbpower3", "USB开关三", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    USBPOWER4("标准", "usbpower4", "USB开关四", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    /**
     * SocketControl also uses the ids plugseat1 to plugseat4, so only the enum type tells these
     * constants apart. plugseat5 and plugseat6 exist only here.
     */
    PLUGSEAT1("标准", "plugseat1", "插座一", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT2("标准", "plugseat2", "插座二", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT3("标准", "plugseat3", "插座三", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT4("标准", "plugseat4", "插座四", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT5("标准", "plugseat5", "插座五", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT6("标准", "plugseat6", "插座六", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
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
     * PowerOutlet and SocketControl use the same title literal.
     */
    public String defaultTitle = "acme插座";

    /**
     * Copies all nine arguments, commandType included, without checks.
     */
    UsbPlugSeat(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue, ControlOption commandType) {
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
        // Returns true for all ten constants, since each passes "1". Any other string, such as
        // "01" or " 1", gives false.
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
        // Returns OPEN_CLOSE for every constant here.
        return commandType;
    }

}
