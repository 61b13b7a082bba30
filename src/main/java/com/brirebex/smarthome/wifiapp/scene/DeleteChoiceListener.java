package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the clicked index to AddSceneActivity.onDeleteConfirmed, keeping a strong
 * reference to the activity.
 */
final class DeleteChoiceListener implements DialogInterface.OnClickListener {
    private final AddSceneActivity activity;

    private DeleteChoiceListener(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AddSceneActivity activity) {
        return new DeleteChoiceListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddSceneActivity.onDeleteConfirmed(activity, dialog, which);
    }
}
