package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;

import rx.functions.Action4;

/**
 * Item view callback bound to one fragment. It hands parent, row view, item and the boxed position
 * to onMusicItemClicked unchanged, so a null position is not caught here.
 */
final class VoiceMasterMusicViewCallback implements Action4<ViewGroup, View, VoiceMasterMusicInfo, Integer> {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterMusicViewCallback(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4<ViewGroup, View, VoiceMasterMusicInfo, Integer> create(
            VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterMusicViewCallback(fragment);
    }

    @Override
    public void call(ViewGroup parent, View view, VoiceMasterMusicInfo musicInfo, Integer position) {
        VoiceMasterMusicListGetFragment.onMusicItemClicked(fragment, parent, view, musicInfo, position);
    }
}
