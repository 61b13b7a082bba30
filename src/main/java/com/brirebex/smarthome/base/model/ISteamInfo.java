/*
 * Describes one media stream entry: its id, name and transport type, a key-value map, and display
 * fields for the value key, unit icon and name, and title. Both isControl and the string control
 * mark an entry as a control module.
 */
package com.brirebex.smarthome.base.model;

import java.util.Map;

/**
 * 媒体信息
 */
public interface ISteamInfo {

    /**
     * 视频流id
     */
    String streamid();

    /**
     * 视频流名字
     */
    String streamname();

    /**
     * 流传输类型
     */
    String streamtype();

    Map<String, String> keyvalue();

    /**************************通用接口^*****************************/

    /**
     * 是否是控制模块，而不是显示模块
     */
    boolean isControl();

    /**********************键值对*****************************/

    /**
     * 真实使用到的键值key
     */
    String keytype();

    /**
     * 单位图标
     */
    String uniticon();

    /**
     * 单位名字
     */
    String unitname();

    /**
     * 视图标题
     */
    String title();


    /**
     * 是不是控制模块
     */
    String control();


}
