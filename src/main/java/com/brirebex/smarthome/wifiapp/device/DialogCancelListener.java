/*
 * Gives each dialog button its own listener that carries an Action1, so the static handler
 * receives both that action and the click details.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

import rx.functions.Action1;

/**
 * Passes the stored action, the dialog and the button id to DeviceOperations.runDialogAction.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at creation; a null action is passed unchanged to runDialogAction.
     */
    private final Action1 action;

    private DialogCancelListener(Action1 action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(Action1 action) {
        return new DialogCancelListener(action);
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        DeviceOperations.runDialogAction(action, dialog, id);
    }
}
