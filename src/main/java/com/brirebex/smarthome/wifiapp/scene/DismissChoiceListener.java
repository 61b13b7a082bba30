package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

/**
 * Forwards the dialog and the clicked index to AddSceneActivity.onDiscardConfirmed, keeping a strong
 * reference to the activity.
 */
final class DismissChoiceListener implements DialogInterface.OnClickListener {
    private final AddSceneActivity activity;

    private DismissChoiceListener(AddSceneActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(AddSceneActivity activity) {
        return new DismissChoiceListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddSceneActivity.onDiscardConfirmed(activity, dialog, which);
    }
}
