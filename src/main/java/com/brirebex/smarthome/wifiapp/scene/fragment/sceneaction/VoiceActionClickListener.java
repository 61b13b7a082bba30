/*
 * Click handler for a voice action screen that opens a music list fragment in a
 * LaunchFragmentActivity and passes the fragment's uuid in the args. Only clicks on the fragment's
 * selectTv do anything, and the fragment's mode picks how the list is launched.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.os.Bundle;
import android.view.View;

import com.brirebex.smarthome.wifiapp.scene.LaunchFragmentActivity;

final class VoiceActionClickListener implements View.OnClickListener {
    private final VoiceActionFragment fragment;

    private VoiceActionClickListener(final VoiceActionFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(VoiceActionFragment fragment) {
        return new VoiceActionClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();

        bundle.putString("uuid", fragment.uuid);

        if (view == fragment.selectTv) {

            // Mode 0 launches from the fragment with request code 1001, the code
            // VoiceActionFragment.onActivityResult handles. Mode 2 launches from the host activity
            // with -1, which that handler ignores, and any other mode does nothing.
            if (fragment.mode == 0) {
                new LaunchFragmentActivity.Builder()
                        .setTitle("语音列表")
                        .setFragmentName(VoiceMasterMusicListGetFragment.class.getName())
                        .setArgs(bundle)
                        .startForResult(fragment, 1001);

            } else if (fragment.mode == 2) {
                new LaunchFragmentActivity.Builder()
                        .setTitle("声光报警")
                        .setFragmentName(VoiceMasterMusicListGetFragment.class.getName())
                        .setArgs(bundle)
                        .startForResult(fragment.getActivity(), -1);

            }

        }
    }
}
