/*
 * Wraps AddSceneActivity.handleActivityClick as a View.OnClickListener: create binds one activity,
 * and each click passes that activity and the clicked view to the static handler.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

final class ActivityClickAction implements View.OnClickListener {
    private final AddSceneActivity activity;

    private ActivityClickAction(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddSceneActivity activity) {
        return new ActivityClickAction(activity);
    }

    @Override
    public void onClick(View v) {
        AddSceneActivity.handleActivityClick(activity, v);
    }
}
