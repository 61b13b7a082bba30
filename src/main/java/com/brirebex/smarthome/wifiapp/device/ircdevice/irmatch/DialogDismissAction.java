/*
 * Stateless singleton Rx callback that casts each emitted item to an Android Dialog and hands it
 * to IrDevMatchBaseFragment.dismissDialog; all callers share the one INSTANCE.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.app.Dialog;

import rx.functions.Action1;

final class DialogDismissAction implements Action1 {
    private static final DialogDismissAction INSTANCE = new DialogDismissAction();

    private DialogDismissAction() { }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object dialog) {
        IrDevMatchBaseFragment.dismissDialog((Dialog) dialog);
    }
}
