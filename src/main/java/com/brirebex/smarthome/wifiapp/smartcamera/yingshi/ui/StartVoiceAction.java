/*
 * An Action0 wrapping one EZPlayer: call() invokes startVoiceTalk on it, so voice talk starts on
 * whichever thread or scheduler runs the action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.videogo.openapi.EZPlayer;

import rx.functions.Action0;

final class StartVoiceAction implements Action0 {
    private final EZPlayer player;

    private StartVoiceAction(EZPlayer player) {
        this.player = player;
    }

    public static Action0 of(EZPlayer player) {
        return new StartVoiceAction(player);
    }

    @Override
    public void call() {
        player.startVoiceTalk();
    }
}
