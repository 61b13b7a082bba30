package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.base.entity.MusicInfo;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

/**
 * It holds no state, so one shared instance serves every list row. Each call passes the holder and
 * item straight to bindSongItem.
 */
final class MusicPadItemCallback implements Action2<ViewHolder, MusicInfo> {

    private static final MusicPadItemCallback INSTANCE = new MusicPadItemCallback();

    private MusicPadItemCallback() {
    }

    public static Action2<ViewHolder, MusicInfo> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, MusicInfo musicInfo) {
        MusicPadSceneConfFragment.bindSongItem(holder, musicInfo);
    }
}
