/*
 * Shared stateless button listener that only dismisses the dialog, whatever button id it receives.
 * A single instance can be attached to any number of dialogs.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private static final DialogConfirmListener INSTANCE = new DialogConfirmListener();

    private DialogConfirmListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
