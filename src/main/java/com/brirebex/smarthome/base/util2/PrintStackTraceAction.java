/*
 * A shared, stateless error handler for Rx subscriptions that prints the full stack trace of each
 * throwable it receives to standard error.
 */
package com.brirebex.smarthome.base.util2;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1<Throwable> {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction(){}

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable t) {
        t.printStackTrace();
    }
}
