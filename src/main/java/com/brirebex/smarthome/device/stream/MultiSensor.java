/*
 * Defines the streams of a multi-function sensor panel. Five are read-only measurements (air
 * quality, light, occupancy, temperature, humidity) and two are controllable speech streams. Label
 * maps come from DeviceValueMaps or DeviceCodes for the enumerated readings, an empty map for the
 * numeric ones, and null for the speech streams, so callers of keyvalue() must handle both empty
 * and null. Nothing assigns commandType, so getOption() returns null for every constant.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.codes.DeviceCodes;
import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Collections;
import java.util.Map;

public enum MultiSensor implements ControlStream {
    AIRQUALITY1("标准", "airquality1", "空气质量", "", "", "0", "string", DeviceValueMaps.airQualityLevels),
    LIGHT1("标准", "light1", "光照强度", "", "", "0", "string", DeviceValueMaps.lightStates),
    STATE1("标准", "state1", "有无人状态", "/", "/", "0", "string", DeviceCodes.occupancyStates),
    TEMPERATURE("标准", "temperature1","温度", "度", "", "0", "string", Collections.emptyMap()),
    HUMIDITY("标准", "humidity1","湿度", "%", "", "0", "string", Collections.emptyMap()),
    /**
     * Both speech constants pass null as keyvalue, unlike the empty map used by the numeric
     * measurements. Code that iterates keyvalue() without a null check throws NullPointerException
     * here.
     */
    SPEAKTEXT("标准", "speaktext","语音文本", "", "", "1", "string", null),
    SPEAKVOICE("标准", "speakvoice","语音录音", "", "", "1", "string", null),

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
     * title() returns this for every constant.
     */
    public String defaultTitle = "wifi语音控制板";

    /**
     * Copies the arguments without checks. There is no ControlOption parameter.
     */
    MultiSensor(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
        this.streamtype = streamtype;
        this.streamid = streamid;
        this.streamname = streamname;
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
        // Returns true only for SPEAKTEXT and SPEAKVOICE, the two constants that pass "1".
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
