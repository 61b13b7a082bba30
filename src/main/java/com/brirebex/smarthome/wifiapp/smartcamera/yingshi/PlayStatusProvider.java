/*
 * Exposes the owner's playStatus as an Rx Func0; each call reads the field anew, boxed as an
 * Integer, so holders see status changes as they happen.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Func0;

/**
 * 播放状态提供者
 */
final class PlayStatusProvider implements Func0<Integer>{

    private final YsCameraConnAction owner;

    private PlayStatusProvider(YsCameraConnAction owner) {
        this.owner = owner;
    }

    public static Func0<Integer> create(YsCameraConnAction owner) {
        return new PlayStatusProvider(owner);
    }

    @Override
    public Integer call() {
        return owner.playStatus;
    }
}
