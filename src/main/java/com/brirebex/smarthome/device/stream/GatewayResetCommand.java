/*
 * Describes six gateway reset and maintenance streams as ControlStream constants. Each has control
 * flag "1" and a value-label map from DeviceValueMaps. As in GatewayCommand, the constructor takes
 * no ControlOption, so getOption begins as null. The ids joinnetwork1, deldevice1, reboot1 and
 * queryinfo1 repeat those in GatewayCommand and point at the same maps. REBOOTZLL1 uses
 * resetDefaults, while RESETDATA1 uses resetAllDefaults.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;
import com.brirebex.smarthome.device.data.DeviceValueMaps;

import java.util.Map;

public enum GatewayResetCommand implements ControlStream {

    JOINNETWORK1("标准", "joinnetwork1", "入网", "", "", "1", "string", DeviceValueMaps.networkDefaults),
    RESETDATA1("标准", "resetdata1", " 复位zll所有数据", "", "", "1", "string", DeviceValueMaps.resetAllDefaults),
    DELDEVICE1("标准", "deldevice1", "删除设备", "", "", "1", "string", DeviceValueMaps.deleteDefaults),
    REBOOT1("标准", "reboot1", "重启", "", "", "1", "string", DeviceValueMaps.rebootDefaults),
    REBOOTZLL1("标准", "rebootzll1", "重启zll", "", "", "1", "string", DeviceValueMaps.resetDefaults),
    QUERYINFO1("标准", "queryinfo1", "获取网关信息", "", "", "1", "string", DeviceValueMaps.gatewayInfoDefaults),

    ;
    /**
     * No constructor parameter fills this field, so it begins as null on every constant.
     */
    public ControlOption option;

    /**
     * title is a per-constant instance field with the same starting text on each.
     */
    public String title = "rsd窗帘电机";

    public String streamType;
    public String streamId;
    public String streamName;
    public String unitName;
    public String unitIcon;
    public String control;
    public String keyType;
    /**
     * Keeps the reference passed in, not a copy of the map.
     */
    public Map<String, String> keyValue;

    GatewayResetCommand(String streamType, String streamId, String streamName, String unitName, String unitIcon, String control, String keyType, Map<String, String> keyValue) {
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
        // Returns true for all six constants, because each passes "1" as its control flag.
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
