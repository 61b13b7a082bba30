/*
 * Adapts AddSceneActivity.finishScene to an RxJava Action0: create binds one activity, and each
 * call passes that activity to finishScene with no other input.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class ActivityFinishAction implements Action0 {
    private final AddSceneActivity activity;

    private ActivityFinishAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AddSceneActivity activity) {
        return new ActivityFinishAction(activity);
    }

    @Override
    public void call() {
        AddSceneActivity.finishScene(activity);
    }
}
