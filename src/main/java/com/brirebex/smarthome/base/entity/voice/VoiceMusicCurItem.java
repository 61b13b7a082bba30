/*
 * Describes the current song: its id, name, time text, collect flag, picture text and play flag,
 * all printed by toString.
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 获取当前音乐
 */
public class VoiceMusicCurItem {

    public int id;
    public String name;
    public String time;
    public int collect;
    public String pic;
    public int play;

    @Override
    public String toString() {
        return "VoiceMusicCurItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", collect=" + collect +
                ", pic='" + pic + '\'' +
                ", play=" + play +
                '}';
    }
}
