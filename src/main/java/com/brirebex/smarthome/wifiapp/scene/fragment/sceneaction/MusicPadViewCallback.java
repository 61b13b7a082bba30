package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.entity.MusicInfo;

import rx.functions.Action4;

/**
 * Item view callback bound to one fragment. It keeps no state of its own and hands parent, view,
 * item and boxed position to onSongItemClicked.
 */
final class MusicPadViewCallback implements
        Action4<ViewGroup, View, MusicInfo, Integer> {

    private final MusicPadSceneConfFragment fragment;

    private MusicPadViewCallback(MusicPadSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4<ViewGroup, View, MusicInfo, Integer> create(
            MusicPadSceneConfFragment fragment) {
        return new MusicPadViewCallback(fragment);
    }

    @Override
    public void call(ViewGroup parent, View view, MusicInfo musicInfo, Integer position) {
        // The position arrives boxed and is passed on unchanged, so a null position is not caught
        // here.
        MusicPadSceneConfFragment.onSongItemClicked(fragment, parent, view, musicInfo, position);
    }
}
