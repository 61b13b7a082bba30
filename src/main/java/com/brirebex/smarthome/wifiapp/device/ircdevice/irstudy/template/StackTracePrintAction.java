/*
 * A single shared error callback for Template2Fragment2's layout watch that prints the stack trace
 * of the Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class StackTracePrintAction implements Action1 {
    private static final StackTracePrintAction INSTANCE = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
