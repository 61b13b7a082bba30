/*
 * Pairs a song id with one ctrl code, taken from the constants 0 to 6 declared in this class, and
 * prints both in toString.
 */
package com.brirebex.smarthome.base.entity.voice;

/**
 * 控制设备上当前音乐的播放或暂停、播放下一首、收藏等操作
 */
public class VoiceMusicCtrl {

    public int id;
    public int ctrl;

    /**
     * Stores both values as given. ctrl is not checked against the declared constants, so any int
     * is accepted.
     */
    public VoiceMusicCtrl(int id, int ctrl) {
        this.id = id;
        this.ctrl = ctrl;
    }

    /**
     * 0：获取当前播放音乐的信息
     */
    public static final int CTRL_GET_CUR_MUSIC = 0;
    /**
     * 1：暂停当前歌曲
     */
    public static final int CTRL_PAUSE_CUR_MUSIC = 1;
    /**
     * 2：继续播放当前歌曲（判断当前有音乐在播放，并返回成功，没有歌曲在播放则开始播放历史歌曲，错误返回无法获取推荐列表。
     */
    public static final int CTRL_CONTINUE_PLAY_CUR_MUSIC = 2;
    /**
     * 3:播放下一首（注意是下一首，但结果是随机一首）
     */
    public static final int CTRL_PLAY_NEXT_MUSIC = 3;
    /**
     * 4:根据歌曲id开始播放音乐（注意如果是收藏中的预览请在id前拼接字符串“0;” ）
     */
    public static final int CTRL_PLAY_NEW_MUSIC_BY_ID = 4;
    /**
     * 5:按照歌曲id收藏当前音乐，失败或成功都时返回当前播放音乐信息。
     */
    public static final int CTRL_COLLECT_MUSIC_BY_ID = 5;
    /**
     * 6:取消id的收藏 当前音乐的收藏状态
     */
    public static final int CTRL_CANCEL_COLLECT_MUSIC_BY_ID = 6;

    @Override
    public String toString() {
        return "VoiceMusicCtrl{" +
                "id=" + id +
                ", ctrl=" + ctrl +
                '}';
    }
}
