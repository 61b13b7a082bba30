/*
 * Forwards MediaPlayer completion to the static EditVoiceMsgFragment.onPlayerCompletion. It passes
 * both the fragment captured by create and the player that finished, so one listener can be
 * attached to any player.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import android.media.MediaPlayer;

/**
 * Creates OnCompletionListener for player
 *
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final EditVoiceMsgFragment fragment;

    private PlayerCompletionListener(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static MediaPlayer.OnCompletionListener create(EditVoiceMsgFragment fragment) {
        return new PlayerCompletionListener(fragment);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EditVoiceMsgFragment.onPlayerCompletion(fragment, mp);
    }
}
