package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

/**
 * Holds only the ViewHolder and no activity. The dialog and clicked index go to the static
 * focusSceneName.
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final ViewHolder holder;

    private ConfirmDialogListener(ViewHolder holder) {
        this.holder = holder;
    }

    public static DialogInterface.OnClickListener create(ViewHolder holder) {
        return new ConfirmDialogListener(holder);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddSceneActivity.focusSceneName(holder, dialog, which);
    }
}
