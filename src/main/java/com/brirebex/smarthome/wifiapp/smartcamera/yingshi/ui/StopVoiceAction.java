/*
 * An Action0 wrapping one EZPlayer: call() invokes stopVoiceTalk on it, so voice talk stops on
 * whichever thread or scheduler runs the action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import com.videogo.openapi.EZPlayer;

import rx.functions.Action0;

final class StopVoiceAction implements Action0 {
    private final EZPlayer player;

    private StopVoiceAction(EZPlayer player) {
        this.player = player;
    }

    public static Action0 of(EZPlayer player) {
        return new StopVoiceAction(player);
    }

    @Override
    public void call() {
        player.stopVoiceTalk();
    }
}
