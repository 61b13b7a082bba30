/*
 * Describes a socket device with four sockets (plugseat1 to plugseat4) and six switches (power1 to
 * power6). Each is a controllable stream with on/off labels from DeviceValueMaps.switchStates and
 * the option ControlOption.OPEN_CLOSE. Callers read a constant's metadata through the
 * ControlStream getters. isControl() is true for all ten constants, because each passes "1".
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

public enum SocketControl implements ControlStream {
    /**
     * All ten constants pass the same switchStates map and the same OPEN_CLOSE option, so they
     * refer to one shared map object.
     */
    PLUGSEAT1("标准", "plugseat1", "插孔一", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT2("标准", "plugseat2", "插孔二", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT3("标准", "plugseat3", "插孔三", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    PLUGSEAT4("标准", "plugseat4", "插孔四", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    /**
     * PowerOutlet also uses the stream ids power1 to power4, and UsbPlugSeat uses plugseat1 to
     * plugseat4. A stream id alone therefore does not show which enum a stream came from.
     */
    POWER1("标准", "power1", "开关一", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    POWER2("标准", "power2", "开关二", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    POWER3("标准", "power3", "开关三", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    POWER4("标准", "power4", "开关四", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    POWER5("标准", "power5", "开关五", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
    POWER6("标准", "power6", "开关六", "", "", "1", "string", DeviceValueMaps.switchStates, ControlOption.OPEN_CLOSE),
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
    public String defaultTitle = "acme插座";

    /**
     * The parameter is named streamName but is stored in the field streamname. Every argument is
     * copied without checks.
     */
    SocketControl(String streamtype, String streamid, String streamName, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue, ControlOption commandType) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamName;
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
        // "1" returns true. A null control returns false rather than throwing, because the literal
        // is the receiver of equals.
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

    /**
     * Returns OPEN_CLOSE for every constant here.
     */
    @Override
    public ControlOption getOption() {
        return commandType;
    }

}
