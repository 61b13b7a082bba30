/*
 * Carries the fields of an edited clock: the same fields as VoiceClockItem plus a type value, with
 * a toString that prints each one.
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 编辑保存闹钟
 */
public class VoiceClockSave {

    public int type;
    public int id;
    public String cron;
    public String mark;
    public int open;
    public String bell;
    public int source;

    @Override
    public String toString() {
        return "VoiceClockSave{" +
                "type=" + type +
                ", id=" + id +
                ", cron='" + cron + '\'' +
                ", mark='" + mark + '\'' +
                ", open=" + open +
                ", bell='" + bell + '\'' +
                ", source=" + source +
                '}';
    }
}
