package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

/**
 * Stateless shared handler. It only prints the stack trace, so the user sees nothing.
 */
final class PrintErrorAction implements Action1<Throwable> {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
