/*
 * Turns each emitted CharSequence into a call to IrcDevControlActivity.showMessage for the
 * activity bound at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class CharSequenceAction implements Action1 {
    private final IrcDevControlActivity activity;

    private CharSequenceAction(IrcDevControlActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(IrcDevControlActivity activity) {
        return new CharSequenceAction(activity);
    }

    @Override
    public void call(Object o) {
        // Any item that is not a CharSequence fails the cast with ClassCastException.
        IrcDevControlActivity.showMessage(activity, (CharSequence)o);
    }
}
