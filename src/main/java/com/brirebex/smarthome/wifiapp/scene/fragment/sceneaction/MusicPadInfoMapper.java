package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.MusicInfo;

/**
 * Rx map step tied to one fragment; the returned MusicInfo is whatever markSelectedSong gives back for
 * the input.
 */
final class MusicPadInfoMapper implements rx.functions.Func1<MusicInfo, MusicInfo> {

    private final MusicPadSceneConfFragment fragment;

    private MusicPadInfoMapper(MusicPadSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1<MusicInfo, MusicInfo> create(MusicPadSceneConfFragment fragment) {
        return new MusicPadInfoMapper(fragment);
    }

    @Override
    public MusicInfo call(MusicInfo musicInfo) {
        return MusicPadSceneConfFragment.markSelectedSong(fragment, musicInfo);
    }
}
