/*
 * Passes an Android dialog's dismissal to the static ShowIrLearnDialog.onDismissed, with the
 * ShowIrLearnDialog captured by of and the DialogInterface that was dismissed.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.content.DialogInterface;

final class IrLearnDismissListener implements DialogInterface.OnDismissListener {
    private final ShowIrLearnDialog dialog;

    private IrLearnDismissListener(ShowIrLearnDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnDismissListener of(ShowIrLearnDialog dialog) {
        return new IrLearnDismissListener(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ShowIrLearnDialog.onDismissed(dialog, dialogInterface);
    }
}
