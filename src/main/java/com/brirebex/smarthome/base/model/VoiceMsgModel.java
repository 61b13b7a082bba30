/*
 * Holds one voice-intercom message, either text or an audio URL, plus the speaker's uid, name and
 * phone. Instances come only from the two factories, which set the type, content and time;
 * setUserInfo then fills in the speaker fields from a User. isPlaying holds local playback state
 * and is marked with Gson's Expose set to skip both directions.
 */
package com.brirebex.smarthome.base.model;

import com.google.gson.annotations.Expose;
import com.brirebex.smarthome.base.entity.User;

/**
 * 语音对讲消息
 */
public class VoiceMsgModel {

    public static final int TYPE_TEXT = 1;//文字
    public static final int TYPE_VOICE = 2;//语音
    public static final int TYPE_NONE = 3;//啥也不是

    public int createId; // 发言者uid
    public int type = TYPE_NONE;// 消息类型
    public String text;// 文本内容
    public String url;// 音频url
    public long duration;// 音频时长
    public long time;// 发送的时间
    public String userName;//名称  发言者
    public String mobilePhone;//手机号  发言者

    /**
     * 是否正在播放
     */
    @Expose(deserialize = false, serialize = false)
    public boolean isPlaying;//不参与序列化和反序列化

    /**
     * Private, so callers must use a factory, which moves type away from the TYPE_NONE default.
     */
    private VoiceMsgModel() {

    }

    public static VoiceMsgModel newUrlInstance(String url, long time) {
        VoiceMsgModel voiceMsgModel = new VoiceMsgModel();
        // 2 is TYPE_VOICE.
        voiceMsgModel.type = 2;
        voiceMsgModel.url = url;
        voiceMsgModel.time = time;
        return voiceMsgModel;
    }

    public static VoiceMsgModel newTextInstance(String text, long time) {
        VoiceMsgModel voiceMsgModel = new VoiceMsgModel();
        // 1 is TYPE_TEXT.
        voiceMsgModel.type = 1;
        voiceMsgModel.time = time;
        voiceMsgModel.text = text;
        return voiceMsgModel;
    }

    /**
     * Copies the id, display name and mobile phone from the given User; a null user throws
     * NullPointerException.
     */
    public void setUserInfo(User user) {
        this.createId = user.getId();
        this.userName = user.getNotNullShowName();
        this.mobilePhone = user.getMobilephone();
    }
}
