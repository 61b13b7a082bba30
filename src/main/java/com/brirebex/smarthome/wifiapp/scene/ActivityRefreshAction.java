/*
 * Adapts AddSceneActivity.refreshScene to an RxJava Action0: create binds one activity, and each
 * call passes that activity to refreshScene with no other input.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

final class ActivityRefreshAction implements Action0 {
    private final AddSceneActivity activity;

    private ActivityRefreshAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AddSceneActivity activity) {
        return new ActivityRefreshAction(activity);
    }

    @Override
    public void call() {
        AddSceneActivity.refreshScene(activity);
    }
}
