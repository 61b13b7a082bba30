/*
 * One clock entry as listed by the device, holding its id, cron schedule, label, on/off flag, bell
 * and source. It is Serializable, and VoiceClockInfo parses its cron and open fields for editing.
 */
package com.brirebex.smarthome.base.entity.voice;

import java.io.Serializable;

/**
 * 获取闹钟列表的某一项
 */
public class VoiceClockItem implements Serializable {

    public int id;
    public String cron;
    public String mark;
    public int open; // 1: on, 0: off
    public String bell;
    public int source;

    /**
     * Stores every argument as given. cron is not checked here; VoiceClockInfo falls back to
     * defaults when it cannot parse it.
     */
    public VoiceClockItem(int id, String cron, String mark, int open, String bell, int source) {
        this.id = id;
        this.cron = cron;
        this.mark = mark;
        this.open = open;
        this.bell = bell;
        this.source = source;
    }

    @Override
    public String toString() {
        return "VoiceClockItem{" +
                "id=" + id +
                ", cron='" + cron + '\'' +
                ", mark='" + mark + '\'' +
                ", open=" + open +
                ", bell='" + bell + '\'' +
                ", source=" + source +
                '}';
    }
}
