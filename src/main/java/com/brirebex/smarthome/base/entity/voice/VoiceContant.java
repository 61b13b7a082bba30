package com.brirebex.smarthome.base.entity.voice;

/**
 * 声音设备streamId常量
 */

public class VoiceContant{

    /**
     * 获取 闹钟列表
     */
    public static final String STREAM_ID_GET_CLOCK_LIST = "get_clock_list";
    /**
     * 编辑 父设备->响应音频设备 闹钟信息列表
     */
    public static final String STREAM_ID_CLOCK_LIST = "clock_list";
    /**
     * 删除 父设备->响应音频设备 闹钟信息
     */
    public static final String STREAM_ID_DEL_CLOCK = "del_clock";
    /**
     * 编辑 父设备->响应音频设备 闹钟项
     */
    public static final String STREAM_ID_EDIT_CLOCK = "edit_clock";
    /**
     * 控制 远程 控制设备 响应音频设备 当前播放音乐
     */
    public static final String STREAM_ID_CTRL_MUSIC = "ctrl_music";
    /**
     * 编辑 响应音频设备 父设备 当前播放音乐
     */
    public static final String STREAM_ID_CUR_MUSIC = "cur_music";
    /**
     * 编辑 父设备->响应音频设备 音乐收藏列表
     */
    public static final String STREAM_ID_MUSIC_COLLECT_LIST = "music_collect_list";
    /**
     * 编辑 响应音频设备 父设备 音乐播放历史列表
     */
    public static final String STREAM_ID_MUSIC_HISTORY_LIST = "music_history_list";


    // 数据使用透传方式


    public static final String STREAM_ID_FETCHMUSICLIST = "fetchmusiclist1";

}
