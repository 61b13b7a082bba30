/*
 * Lists the commands of a music player as enum constants, each carrying the ControlStream
 * metadata. Unlike the sibling stream enums, isControl() ignores the control field and returns
 * true. Every constant has a null keyvalue map, and getOption() returns null because the
 * constructor never sets commandType. The fields are declared in a different order from the
 * sibling enums, but the constructor assigns them by name, so the order has no effect.
 */
package com.brirebex.smarthome.device.stream;

import com.brirebex.smarthome.device.control.ControlOption;
import com.brirebex.smarthome.device.control.ControlStream;

import java.util.Map;

public enum MusicControl implements ControlStream {
    /**
     * START_MUSIC is the only constant with an empty keytype. All the others use "string".
     */
    START_MUSIC("标准", "start_music", "启动音乐播放器", "", "", "1", "", null),
    PLAY_MUSIC("标准", "play_music", "播放", "", "", "1", "string", null),
    NEXT_MUSIC("标准", "next_music", "下一首", "", "", "1", "string", null),
    PREVIOUS_MUSIC("标准", "previous_music", "上一首", "", "", "1", "string", null),
    PAUSE_MUSIC("标准", "pause_music", "暂停", "", "", "1", "string", null),
    EXIT_MUSIC("标准", "exit_music", "退出", "", "", "1", "string", null),
    /**
     * The stream id "play_time_music" does not follow the constant name PLAY_MUSIC_TIME, so
     * lookups by id must use this string.
     */
    PLAY_MUSIC_TIME("标准", "play_time_music", "播放指定音乐指定时间", "", "", "1", "string", null),
    CHANGE_MODE("标准", "change_mode", "音乐播放模式调节", "", "", "1", "string", null),
    CHANGE_VOICE("标准", "change_voice", "音量改变", "", "", "1", "string", null),
    GET_SONG("标准", "get_song", "获取当前正在播放的音乐", "", "", "1", "string", null),
    ;
    public ControlOption commandType;
    public String defaultTitle = "音乐平板";
    public String keytype;
    public String control;
    public String uniticon;
    public String unitname;
    public String streamname;
    public String streamid;
    public String streamtype;
    public Map<String, String> keyvalue;


    /**
     * Copies the arguments unchecked. commandType has no parameter and stays null.
     */
    MusicControl(String streamtype, String streamid, String streamname, String unitname, String uniticon, String control, String keytype, Map<String, String> keyvalue) {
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
        // Returns true without reading control. Every constant here passes "1", so the result is
        // the same as the "1".equals check used in the other enums.
        return true;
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
