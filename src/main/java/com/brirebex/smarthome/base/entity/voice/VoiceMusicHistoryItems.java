/*
 * Wraps a serial string plus a list of VoiceMusicItem, printed by toString; it has the same shape
 * as VoiceMusicCollectItems.
 */
package com.brirebex.smarthome.base.entity.voice;

import java.util.List;

/**
 * 获取音乐播放历史
 */
public class VoiceMusicHistoryItems {

    public String serial;
    public List<VoiceMusicItem> lists;

    @Override
    public String toString() {
        return "VoiceMusicHistoryItems{" +
                "serial='" + serial + '\'' +
                ", lists=" + lists +
                '}';
    }
}
