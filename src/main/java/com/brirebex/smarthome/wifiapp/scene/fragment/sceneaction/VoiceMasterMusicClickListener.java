package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;

/**
 * Keeps the music item chosen when the dialog was built. onMusicConfirmed gets that item plus the
 * dialog and the pressed button index, whatever the list holds at click time.
 */
final class VoiceMasterMusicClickListener implements DialogInterface.OnClickListener {

    private final VoiceMasterMusicListGetFragment fragment;
    private final VoiceMasterMusicInfo info;

    private VoiceMasterMusicClickListener(VoiceMasterMusicListGetFragment fragment,
                                          VoiceMasterMusicInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    public static DialogInterface.OnClickListener create(VoiceMasterMusicListGetFragment fragment,
                                                  VoiceMasterMusicInfo info) {
        return new VoiceMasterMusicClickListener(fragment, info);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoiceMasterMusicListGetFragment.onMusicConfirmed(fragment, info, dialog, which);
    }
}
