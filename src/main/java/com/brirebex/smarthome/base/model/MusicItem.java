/*
 * Holds one music track entry: a display title and title key, size, numeric id, duration and a
 * uuid string. The single constructor sets all six fields together.
 */
package com.brirebex.smarthome.base.model;

/**
 * 语音大师返回的音乐信息
 */
public class MusicItem {

    // 歌曲名字
    public String title_key;
    public String title;
    // 歌曲大小
    public int size;
    // 歌曲id
    public int id;
    // 歌曲时长
    public long duration;

    public String uuid;

    public MusicItem(String title_key, String title, int size, int id, long duration, String uuid) {
        this.title_key = title_key;
        this.title = title;
        this.size = size;
        this.id = id;
        this.duration = duration;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // The printed label is VoiceMasterMusicInfo rather than the class name, so look for that
        // label when reading logs.
        return "VoiceMasterMusicInfo{" +
                "title_key='" + title_key + '\'' +
                ", title='" + title + '\'' +
                ", size=" + size +
                ", id=" + id +
                ", duration=" + duration +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
