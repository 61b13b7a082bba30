/*
 * Holds only the id of the clock to delete, and toString prints it.
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 删除闹钟
 */
public class VoiceClockDel {

    public int id;

    @Override
    public String toString() {
        return "VoiceClockDel{" +
                "id=" + id +
                '}';
    }
}
