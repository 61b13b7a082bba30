/*
 * Reply with download details for one song, adding a nested Music to the inherited code and msg.
 * The outer field and the inner song-name field are both called music, so response.music.music
 * reads the name.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 音乐下载信息: /music/download
 */
public class DownloadMusicResponse extends BaseResponse {

    public Music music;

    @Override
    public String toString() {
        return "DownloadMusicResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", music=" + music +
                '}';
    }

    public static class Music {
        public String music;        //歌曲名
        public String musicmd5;

        @Override
        public String toString() {
            return "Music{" +
                    "music='" + music + '\'' +
                    ", musicmd5='" + musicmd5 + '\'' +
                    '}';
        }
    }
}
