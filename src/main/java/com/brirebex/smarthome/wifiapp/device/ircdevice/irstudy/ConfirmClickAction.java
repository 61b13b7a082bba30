/*
 * Turns each click event into a call to the static ShowIrLearnDialog.onConfirmClicked, passing the
 * ShowIrLearnDialog captured by of together with the emitted Void.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class ConfirmClickAction implements Action1<Void> {
    private final ShowIrLearnDialog dialog;

    private ConfirmClickAction(ShowIrLearnDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1<Void> of(ShowIrLearnDialog dialog) {
        return new ConfirmClickAction(dialog);
    }

    @Override
    public void call(Void aVoid) {
        ShowIrLearnDialog.onConfirmClicked(this.dialog, aVoid);
    }
}
