package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action0;

/**
 * Runs AddSceneActivity.discardChanges on the captured activity each time it is invoked, with no
 * arguments.
 */
final class ActivityReloadAction implements Action0 {
    private final AddSceneActivity activity;

    private ActivityReloadAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(AddSceneActivity activity) {
        return new ActivityReloadAction(activity);
    }

    @Override
    public void call() {
        AddSceneActivity.discardChanges(activity);
    }
}
