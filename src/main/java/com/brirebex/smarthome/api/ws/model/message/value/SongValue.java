/*
 * Gson target for the get_song stream value. STREAM_ID holds the stream name to match on, and
 * toString prints every field, nested track included, for logs.
 */
package com.brirebex.smarthome.api.ws.model.message.value;

/**
 * 音乐平板当前播放的内容，数据流 get_song 的值
 */

public class SongValue {

    /**
     * Compare a stream's id against this constant before parsing its value as SongValue.
     */
    public static final String STREAM_ID = "get_song";

    /**
     * 1 and 2 mean playing.
     */
    public int currentStatus;
    public int currentVolume;
    public int maxVolume;

    /**
     * 0 单曲循环，1 循环，2 顺序播放，3 随机播放
     */
    public int mode;

    /**
     * Milliseconds.
     */
    public long position;

    /**
     * Null when the JSON carries no trackInfo, so check it before reading the title or duration.
     */
    public TrackInfo trackInfo;

    public static class TrackInfo {
        public int id;
        public String title;

        /**
         * Milliseconds.
         */
        public long duration;

        @Override
        public String toString() {
            return "TrackInfo{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", duration=" + duration +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SongValue{" +
                "currentStatus=" + currentStatus +
                ", currentVolume=" + currentVolume +
                ", maxVolume=" + maxVolume +
                ", mode=" + mode +
                ", position=" + position +
                ", trackInfo=" + trackInfo +
                '}';
    }
}
