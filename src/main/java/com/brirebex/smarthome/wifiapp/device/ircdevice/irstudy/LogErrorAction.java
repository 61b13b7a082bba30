/*
 * Shared, stateless Rx error handler: its single instance prints each Throwable's stack trace and
 * does nothing more.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class LogErrorAction implements Action1<Throwable> {
    private static final LogErrorAction INSTANCE = new LogErrorAction();

    private LogErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
