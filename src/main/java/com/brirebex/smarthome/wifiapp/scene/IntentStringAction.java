/*
 * Action1 that keeps one string from create and, for each Intent it receives, calls
 * AddSceneActivity.handleIntentString with that string and the Intent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

final class IntentStringAction implements Action1 {
    private final String value;

    private IntentStringAction(String value) {
        this.value = value;
    }

    public static Action1 create(String value) {
        return new IntentStringAction(value);
    }

    @Override
    public void call(Object intent) {
        AddSceneActivity.handleIntentString(value, (Intent) intent);
    }
}
