/*
 * Adapts AddSceneActivity.startScene to an RxJava Action0: create binds one activity, and each
 * call passes that activity to startScene with no other input.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class ActivityStartAction implements Action0 {
    private final AddSceneActivity activity;

    private ActivityStartAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AddSceneActivity activity) {
        return new ActivityStartAction(activity);
    }

    @Override
    public void call() {
        AddSceneActivity.startScene(activity);
    }
}
