package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;

/**
 * Dialog dismiss callback holding one fragment; each dismissal passes that fragment and the
 * dismissed dialog to onSongDialogDismissed.
 */
final class MusicPadDismissListener implements DialogInterface.OnDismissListener {

    private final MusicPadSceneConfFragment fragment;

    private MusicPadDismissListener(MusicPadSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnDismissListener create(MusicPadSceneConfFragment fragment) {
        return new MusicPadDismissListener(fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MusicPadSceneConfFragment.onSongDialogDismissed(fragment, dialog);
    }
}
