/*
 * Defines a single video stream as an ISteamInfo constant, using the same descriptor as
 * StandardStreamDefinition.VIDEO. It is not a ControlStream, so it offers no ControlOption. The
 * getters return the constructor arguments unchanged.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.base.model.ISteamInfo;

import java.util.Collections;
import java.util.Map;

public enum StandardVideoStream implements ISteamInfo {
    /**
     * 打开摄像
     */
    VIDEO("标准", "video", "打开摄像", "", "", "1", "string", Collections.singletonMap("1", "/")),
    ;
    /**
     * title is an instance field, not a static one.
     */
    public String title = "rsd插座";

    public String streamType;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitIcon;
    public String control;
    public String keyType;
    public Map<String, String> keyValue;

    StandardVideoStream(String streamType, String streamId, String streamName, String unitName, String unitIcon, String control, String keyType, Map<String, String> keyValue) {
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
        // The control flag is "1", so this returns true.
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
}
