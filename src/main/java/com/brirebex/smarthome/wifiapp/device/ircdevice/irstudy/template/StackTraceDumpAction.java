/*
 * A single shared error callback, used by ChildShowAction's layout watch, that prints the stack
 * trace of the Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class StackTraceDumpAction implements Action1 {
    private static final StackTraceDumpAction INSTANCE = new StackTraceDumpAction();

    private StackTraceDumpAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
