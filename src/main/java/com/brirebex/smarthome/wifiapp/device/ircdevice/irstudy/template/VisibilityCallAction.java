/*
 * Adapter that forwards a cancel-click event to InputDialogHelper.onCancelClicked, using the
 * helper it was created for, so a click stream can drive the dialog's cancel handling.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class VisibilityCallAction implements Action1<Void> {
    private final InputDialogHelper dialogHelper;

    private VisibilityCallAction(InputDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public static Action1<Void> create(InputDialogHelper dialogHelper) {
        return new VisibilityCallAction(dialogHelper);
    }

    public void call(Void response) {
        InputDialogHelper.onCancelClicked(this.dialogHelper, response);
    }
}
