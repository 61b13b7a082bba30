package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

/**
 * Binds one fragment and one ArrayAdapter to a dialog click. The adapter captured at creation is
 * what onPlayModeChosen receives, together with the chosen index.
 */
final class MusicPadAdapterClickListener implements DialogInterface.OnClickListener {

    private final MusicPadSceneConfFragment fragment;
    private final ArrayAdapter adapter;

    private MusicPadAdapterClickListener(MusicPadSceneConfFragment fragment,
                                         ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public static DialogInterface.OnClickListener create(
            MusicPadSceneConfFragment fragment, ArrayAdapter adapter) {
        return new MusicPadAdapterClickListener(fragment, adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicPadSceneConfFragment.onPlayModeChosen(fragment, adapter, dialog, which);
    }
}
