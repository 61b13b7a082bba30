package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.MusicInfo;

/**
 * Captures the MusicInfo when the dialog is built, so onSongConfirmed receives that item whatever the
 * list holds at click time.
 */
final class MusicPadInfoClickListener implements DialogInterface.OnClickListener {

    private final MusicPadSceneConfFragment fragment;
    private final MusicInfo info;

    private MusicPadInfoClickListener(MusicPadSceneConfFragment fragment,
                                      MusicInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static DialogInterface.OnClickListener create(MusicPadSceneConfFragment fragment, MusicInfo info) {
        return new MusicPadInfoClickListener(fragment, info);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicPadSceneConfFragment.onSongConfirmed(fragment, info, dialog, which);
    }
}
