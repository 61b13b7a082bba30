/*
 * Passes each intent from the raw P2P intent stream to the owner's checkResultIntent. It serves as
 * the onNext handler of the subscription made in loadDeviceData.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class IntentCallback implements Action1 {
    private final CameraSettingsFragment owner;

    private IntentCallback(CameraSettingsFragment owner) {
        this.owner = owner;
    }

    public static Action1 of(CameraSettingsFragment owner) {
        return new IntentCallback(owner);
    }

    @Override
    public void call(Object o) {
        owner.checkResultIntent((Intent) o);
    }
}
