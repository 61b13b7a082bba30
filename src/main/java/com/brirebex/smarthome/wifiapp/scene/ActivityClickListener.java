package com.brirebex.smarthome.wifiapp.scene;

import android.view.View;

/**
 * Sends every click to AddSceneActivity.onAddCondClicked, holding a strong reference to the activity
 * while registered.
 */
final class ActivityClickListener implements View.OnClickListener {
    private final AddSceneActivity activity;

    private ActivityClickListener(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddSceneActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        AddSceneActivity.onAddCondClicked(activity, v);
    }
}
