package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;

import java.util.List;

/**
 * Rx step that delivers a loaded music list to its fragment via onMusicListLoaded. An empty or null list
 * is passed on as it is.
 */
final class VoiceMasterMusicListAction implements rx.functions.Action1<List<VoiceMasterMusicInfo>> {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterMusicListAction(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1<List<VoiceMasterMusicInfo>> create(
            VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterMusicListAction(fragment);
    }

    @Override
    public void call(List<VoiceMasterMusicInfo> musicInfos) {
        VoiceMasterMusicListGetFragment.onMusicListLoaded(fragment, musicInfos);
    }
}
