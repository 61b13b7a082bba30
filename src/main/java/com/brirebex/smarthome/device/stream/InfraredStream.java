/*
 * Describes the infrared unit's learn, learned-data report and send-control streams as
 * ControlStream constants. All three pass control "1", so isControl is true for each. Only LEARN1
 * has a value-label map; the other two return null from keyvalue. The constructor never assigns
 * option, so getOption begins as null for every constant.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Map;

public enum InfraredStream implements ControlStream {

    LEARN1("标准", "learn1", "学习", "", "", "1", "string", DeviceValueMaps.learnCommands),
    /**
     * A null map here means keyvalue returns null for this stream.
     */
    LEARNDATA1("标准", "learndata1", "学习上报", "", "", "1", "string", null),
    SENDCONTROL1("标准", "sendcontrol1", "发送控制", "", "", "1", "string", null),

    ;
    /**
     * Left unassigned by the constructor, so it starts as null.
     */
    public ControlOption option;

    public String title = "WIFI红外宝";

    public String streamType;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitIcon;
    public String control;
    public String keyType;
    /**
     * Stores the DeviceValueMaps reference directly rather than a copy.
     */
    public Map<String, String> keyValue;

    InfraredStream(String streamType, String streamId, String streamName, String unitName, String unitIcon, String control, String keyType, Map<String, String> keyValue) {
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
        // Exact comparison with "1". Null or any other text returns false.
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
