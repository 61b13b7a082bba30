/*
 * Stateless RxJava error callback that prints each Throwable's stack trace. getInstance always
 * returns the same shared instance, so subscribers reuse one object.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Action1;

final class PrintErrorAction implements Action1<Throwable> {
    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
