/*
 * One song in a music list, with its id, name and duration text; toString prints all three.
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 音乐列表(历史播放, 收藏)中的一首歌
 */
public class VoiceMusicItem {

    public int id;
    public String name;
    public String time;     //时长

    @Override
    public String toString() {
        return "VoiceMusicItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
