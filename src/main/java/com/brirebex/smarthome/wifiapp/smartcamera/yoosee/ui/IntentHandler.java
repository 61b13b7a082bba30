/*
 * Forwards each P2P intent to the owner's CameraCommandDispatcher together with the fragment's
 * visibilityGate. The gate lets the dispatcher take into account whether the screen is paused or
 * visible.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class IntentHandler implements Action1 {
    private final CameraSettingsFragment owner;

    private IntentHandler(CameraSettingsFragment owner) {
        this.owner = owner;
    }

    public static Action1 of(CameraSettingsFragment owner) {
        return new IntentHandler(owner);
    }

    @Override
    public void call(Object o) {
        Intent it = (Intent) o;

        owner.eventRouter.handleIntent(it, owner.visibilityGate);
    }
}
