/*
 * Exposes the owner's EZPlayer as an Rx Func0; each call reads it anew, so holders get null once
 * stop has released the player.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.EZPlayer;

import rx.functions.Func0;

final class PlayerProvider implements Func0<EZPlayer>{

    private final YsCameraConnAction owner;

    private PlayerProvider(YsCameraConnAction owner) {
        this.owner = owner;
    }

    public static Func0<EZPlayer> create(YsCameraConnAction owner) {
        return new PlayerProvider(owner);
    }

    @Override
    public EZPlayer call() {
        return owner.getPlayer();
    }
}
