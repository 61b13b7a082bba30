/*
 * Adapts AddSceneActivity.updateScene to an RxJava Action0: create binds one activity, and each
 * call passes that activity to updateScene with no other input.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class ActivityUpdateAction implements Action0 {
    private final AddSceneActivity activity;

    private ActivityUpdateAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AddSceneActivity activity) {
        return new ActivityUpdateAction(activity);
    }

    @Override
    public void call() {
        AddSceneActivity.updateScene(activity);
    }
}
