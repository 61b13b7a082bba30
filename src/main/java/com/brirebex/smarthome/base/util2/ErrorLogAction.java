/*
 * A shared, stateless error handler for Rx subscriptions that logs only the throwable's message at
 * debug level under RxTasks.TAG; the stack trace is not logged.
 */
package com.brirebex.smarthome.base.util2;

import com.brirebex.smarthome.base.util.WifiLog;

import rx.functions.Action1;

final class ErrorLogAction implements Action1<Throwable> {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable t) {
        WifiLog.logDebug(RxTasks.TAG, t.getMessage());
    }
}
