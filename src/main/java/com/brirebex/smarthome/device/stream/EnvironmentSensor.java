/*
 * Enumerates the measurement streams of an environment sensor: temperature, humidity and three
 * particle readings. Every constant is read-only ("0" control) and uses an empty map as keyvalue,
 * because the readings are raw values without labels. commandType is never assigned, so
 * getOption() returns null for all five constants.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;

import java.util.Collections;
import java.util.Map;

/**
 * Desc  环境传感器 设备流
 *
 */

public enum  EnvironmentSensor implements ControlStream { 
    /**
     * Collections.emptyMap() returns an immutable map. A caller that tries to put into keyvalue()
     * gets an UnsupportedOperationException, and a get simply returns null.
     */
    TEMPERATURE("标准", "temperature1","温度", "度", "", "0", "string", Collections.emptyMap()),
    /**
     * The stream ids carry a numeric suffix (temperature1, humidity1) that the constant names
     * lack. Matching by id must therefore use streamid(), not name().
     */
    HUMIDITY("标准", "humidity1","湿度", "%", "", "0", "string", Collections.emptyMap()),
    PM1("标准", "pm1","PM1.0", "度", "", "0", "string", Collections.emptyMap()),
    PM25("标准", "pm25","PM2.5", "度", "", "0", "string", Collections.emptyMap()),
    PM10("标准", "pm10","PM10", "度", "", "0", "string", Collections.emptyMap()),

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
    public String defaultTitle = "wifi推窗器";

    /**
     * Plain field copies. There is no ControlOption parameter.
     */
    EnvironmentSensor(String streamtype, String streamid, String streamName, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Returns false for all five constants, since each passes "0".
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
