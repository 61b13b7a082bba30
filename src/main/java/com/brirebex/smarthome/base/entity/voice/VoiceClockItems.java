/*
 * Wraps a serial string and a list of VoiceClockItem entries, both public and printed by toString.
 */
package com.brirebex.smarthome.base.entity.voice;

import java.util.List;

/**
 * 获取闹钟列表
 */
public class VoiceClockItems {

    public String serial;
    /**
     * When unset this is null, and toString then prints "null".
     */
    public List<VoiceClockItem> lists;

    @Override
    public String toString() {
        return "VoiceClockItems{" +
                "serial='" + serial + '\'' +
                ", lists=" + lists +
                '}';
    }
}
