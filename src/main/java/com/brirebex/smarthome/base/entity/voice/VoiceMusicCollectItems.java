/*
 * Wraps a serial string plus a list of VoiceMusicItem, printed by toString; it has the same shape
 * as VoiceMusicHistoryItems.
 */
package com.brirebex.smarthome.base.entity.voice;

import java.util.List;

/**
 * 获取音乐收藏列表
 */
public class VoiceMusicCollectItems {

    public String serial;
    public List<VoiceMusicItem> lists;

    @Override
    public String toString() {
        return "VoiceMusicCollectItems{" +
                "serial='" + serial + '\'' +
                ", lists=" + lists +
                '}';
    }
}
