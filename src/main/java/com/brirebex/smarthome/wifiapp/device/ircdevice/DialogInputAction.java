/*
 * Two-argument Rx action that receives a dialog and the text typed into it, and passes both, with
 * the bound activity, to IrcDevControlActivity.onDialogInput.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.DialogInterface;

import rx.functions.Action2;

final class DialogInputAction implements Action2 {
    private final IrcDevControlActivity activity;

    private DialogInputAction(IrcDevControlActivity activity) {
        this.activity = activity;
    }

    public static Action2 create(IrcDevControlActivity activity) {
        return new DialogInputAction(activity);
    }

    @Override
    public void call(Object o, Object o2) {
        // Argument order matters: the dialog comes first and the text second, and each is cast to
        // match.
        IrcDevControlActivity.onDialogInput(activity, (DialogInterface)o, (CharSequence)o2);
    }
}
