/*
 * Fixed lookup tables between device status codes, held as strings, and their Chinese display
 * labels; each map is built once, when the class loads, through MapBuilder.
 */
package com.brirebex.smarthome.device.codes;

import com.brirebex.smarthome.base.util.MapBuilder;

import java.util.Map;

public class DeviceCodes {

    /**
     * Maps an unlock method code to its label: fingerprint, password, card or remote. Codes 1 and
     * 5 have no entry.
     */
    public static final Map<String, String> unlockModes = new MapBuilder<String, String>()
            .put("2", "指纹开门")
            .put("3", "密码开门")
            .put("4", "刷卡开门")
            .put("6", "远程开门")
            .getMap();

    /**
     * Reverse lookup from label to code. It holds only the remote-unlock label, so the other
     * labels in unlockModes have no entry here.
     */
    public static final Map<String, String> unlockModeCodes = new MapBuilder<String, String>()
            .put("远程开门", "6")
            .getMap();

    //1：有人；2：无人
    public static final Map<String, String> occupancyStates = new MapBuilder<String, String>()
            .put("2", "无人")
            .put("1", "有人")
            .getMap();

    //门状态 1：开；2：关
    public static final Map<String, String> doorStates = new MapBuilder<String, String>()
            .put("1", "开")
            .put("2", "关")
            .getMap();

    public static final Map<String, String> alarmStates = new MapBuilder<String, String>()
            .put("2", "无报警")
            .put("1", "报警")
            .getMap();

}
