package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

/**
 * Sends every click to AddSceneActivity.onAddActionClicked, holding a strong reference to the activity
 * while it stays registered.
 */
final class ActivityOpenClickListener implements View.OnClickListener {
    private final AddSceneActivity activity;

    private ActivityOpenClickListener(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddSceneActivity activity) {
        return new ActivityOpenClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        AddSceneActivity.onAddActionClicked(activity, v);
    }
}
