package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * It holds no state, so one shared instance binds every music row. Holder and item pass unchanged
 * to VoiceMasterMusicListGetFragment.bindMusicItem.
 */
final class VoiceMasterMusicItemCallback implements Action2<ViewHolder, VoiceMasterMusicInfo> {

    private static final VoiceMasterMusicItemCallback INSTANCE = new VoiceMasterMusicItemCallback();

    private VoiceMasterMusicItemCallback() {
    }

    public static Action2<ViewHolder, VoiceMasterMusicInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, VoiceMasterMusicInfo musicInfo) {
        VoiceMasterMusicListGetFragment.bindMusicItem(holder, musicInfo);
    }

}
