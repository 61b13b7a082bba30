package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;

/**
 * Dialog button listener holding only the fragment; dialog and button index go to onSongCancelled
 * unchanged.
 */
final class MusicPadCancelListener implements DialogInterface.OnClickListener {

    private final MusicPadSceneConfFragment fragment;

    private MusicPadCancelListener(MusicPadSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(MusicPadSceneConfFragment fragment) {
        return new MusicPadCancelListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicPadSceneConfFragment.onSongCancelled(fragment, dialog, which);
    }
}
