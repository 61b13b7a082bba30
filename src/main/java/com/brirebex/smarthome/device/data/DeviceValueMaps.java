/*
 * Maps each stream value a device accepts or reports to the Chinese text shown for it. Keys are
 * the values as strings, so switchStates.get("1") gives "开". Every map is built once during static
 * initialisation through MapBuilder and shared by all callers, and a value that is not listed has
 * no label here. switchStates and onOffStates hold identical entries but belong to different
 * streams. rangeLimits is the odd one out: its keys min and max bound a percentage instead of
 * labelling values.
 */
package com.brirebex.smarthome.device.data;

import com.brirebex.smarthome.base.util.MapBuilder;

import java.util.Map;

/**
 * 数据流的取值及其显示文字(值 -> 文字)
 */
public class DeviceValueMaps {

    //开关 1：开；2：关
    public static final Map<String, String> switchStates = new MapBuilder<String, String>()
            .put("1", "开")
            .put("2", "关")
            .getMap();

    //窗帘操作 1：打开；2：关闭；3：暂停
    public static final Map<String, String> curtainStates = new MapBuilder<String, String>()
            .put("1", "打开")
            .put("2", "关闭")
            .put("3", "暂停")
            .getMap();

    //电机方向 1：正向；2：反向
    public static final Map<String, String> reverseSwitchStates = new MapBuilder<String, String>()
            .put("1", "正向")
            .put("2", "反向")
            .getMap();

    //开合程度的取值范围(百分比)
    public static final Map<String, String> rangeLimits = new MapBuilder<String, String>()
            .put("min", "0")
            .put("max", "100")
            .getMap();

    //燃气状态 1：正常；2：报警；3：故障；4：初始化
    public static final Map<String, String> deviceStatuses = new MapBuilder<String, String>()
            .put("1", "正常")
            .put("2", "报警")
            .put("3", "故障")
            .put("4", "初始化")
            .getMap();

    //机械手 1：开；2：关
    public static final Map<String, String> onOffStates = new MapBuilder<String, String>()
            .put("1", "开")
            .put("2", "关")
            .getMap();

    //空气质量 0：优秀；1：良好；2：污染；3：重度污染
    public static final Map<String, String> airQualityLevels = new MapBuilder<String, String>()
            .put("0", "优秀")
            .put("1", "良好")
            .put("2", "污染")
            .put("3", "重度污染")
            .getMap();

    //光照 0：无光；1：有光
    public static final Map<String, String> lightStates = new MapBuilder<String, String>()
            .put("0", "无光")
            .put("1", "有光")
            .getMap();

    //433子设备入网的设备类型
    public static final Map<String, String> switchModels = new MapBuilder<String, String>()
            .put("ATARS2A2", "433二路无线开关")
            .put("ATARS2A4", "433四路无线开关")
            .put("ATARS3A1", "433一路发射器")
            .put("ATARs1A1", "433一路接收器")
            .getMap();

    //以下命令流只发送 1
    public static final Map<String, String> networkDefaults = new MapBuilder<String, String>()
            .put("1", "入网")
            .getMap();

    /**
     * Single-entry maps like this one offer a command stream exactly one value, "1", with the
     * label shown for it.
     */
    public static final Map<String, String> deleteDefaults = new MapBuilder<String, String>()
            .put("1", "删除设备")
            .getMap();

    public static final Map<String, String> rebootDefaults = new MapBuilder<String, String>()
            .put("1", "重启")
            .getMap();

    /**
     * These maps are chosen per stream, not per value: every one of them uses the key "1", so the
     * key alone does not tell which command is meant.
     */
    public static final Map<String, String> gatewayInfoDefaults = new MapBuilder<String, String>()
            .put("1", "获取网关信息")
            .getMap();

    /**
     * resetAllDefaults is labelled as a full reset, while resetDefaults below is labelled as
     * restarting zll.
     */
    public static final Map<String, String> resetAllDefaults = new MapBuilder<String, String>()
            .put("1", "复位")
            .getMap();

    public static final Map<String, String> resetDefaults = new MapBuilder<String, String>()
            .put("1", "重启zll")
            .getMap();

    /**
     * Despite its name, ringtoneStates holds only the value "1", shown as 响铃.
     */
    public static final Map<String, String> ringtoneStates = new MapBuilder<String, String>()
            .put("1", "响铃")
            .getMap();

    //情景开关按键 1：触发
    public static final Map<String, String> sceneTriggers = new MapBuilder<String, String>()
            .put("1", "触发")
            .getMap();

    //红外学习：发送学习指令
    public static final Map<String, String> learnCommands = new MapBuilder<String, String>()
            .put("fafbfcfd", "学习")
            .getMap();

    //摄像头预置点编号
    public static final Map<String, String> levelSlots = new MapBuilder<String, String>()
            .put("6", "预置点")
            .getMap();
}
