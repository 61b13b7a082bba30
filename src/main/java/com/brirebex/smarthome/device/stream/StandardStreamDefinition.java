/*
 * Defines the standard video and preset-number streams as plain ISteamInfo constants. It does not
 * implement ControlStream, so these streams have no getOption. Both constants pass control "1", so
 * isControl is true for each. Every getter returns the constructor argument unchanged.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Collections;
import java.util.Map;

/**
 * 标准流定义
 */
public enum StandardStreamDefinition implements ISteamInfo {

    /**
     * Collections.singletonMap gives an immutable one-entry map, so code that tries to put into
     * this stream's keyvalue throws UnsupportedOperationException.
     */
    VIDEO("标准", "video", "打开摄像", "", "", "1", "string", Collections.singletonMap("1", "/")),
    /**
     * 预置点编号
     */
    PRESET("标准", "preset", "预置点编号", "", "", "1", "string", DeviceValueMaps.levelSlots),
    /**
     * title is an instance field with the same starting text on each constant.
     */
    ;

    public String title = "rsd插座";

    public String streamType;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitIcon;
    public String control;
    public String keyType;
    /**
     * Holds the map reference given, which for PRESET is the shared levelSlots map.
     */
    public Map<String, String> keyValue;

    StandardStreamDefinition(String streamType, String streamId, String streamName, String unitName, String unitIcon, String control, String keyType, Map<String, String> keyValue) {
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
        // True only for the exact string "1", which both constants use.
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
