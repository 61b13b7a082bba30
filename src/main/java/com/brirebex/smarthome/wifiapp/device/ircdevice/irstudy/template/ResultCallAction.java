/*
 * Adapter that forwards a confirm-click event to InputDialogHelper.onConfirmClicked, using the
 * helper it was created for, so a click stream can drive the dialog.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class ResultCallAction implements Action1<Void> {
    private final InputDialogHelper dialogHelper;

    private ResultCallAction(InputDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public static Action1<Void> create(InputDialogHelper dialogHelper) {
        return new ResultCallAction(dialogHelper);
    }

    public void call(Void response) {
        InputDialogHelper.onConfirmClicked(this.dialogHelper, response);
    }
}
