/*
 * Adapts AddSceneActivity.saveScene to an RxJava Action0: create binds one activity, and each call
 * passes that activity to saveScene with no other input.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class ActivityReloadAction2 implements Action0 {
    private final AddSceneActivity activity;

    private ActivityReloadAction2(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AddSceneActivity activity) {
        return new ActivityReloadAction2(activity);
    }

    @Override
    public void call() {
        AddSceneActivity.saveScene(activity);
    }
}
