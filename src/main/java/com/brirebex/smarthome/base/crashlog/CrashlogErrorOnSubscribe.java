/*
 * Rx OnSubscribe that stores a CrashlogManager and a Throwable when it is created. On each
 * subscription it passes both, together with the subscriber, to CrashlogManager.emitError, so
 * every subscriber to the resulting Observable hands emitError the same throwable.
 */
package com.brirebex.smarthome.base.crashlog;

final class CrashlogErrorOnSubscribe implements rx.Observable.OnSubscribe {

    private final CrashlogManager helper;

    private final Throwable throwable;

    private CrashlogErrorOnSubscribe(CrashlogManager helper, Throwable throwable) {
        this.helper = helper;
        this.throwable = throwable;
    }

    /**
     * The constructor is private, so this factory is the only way in, and it returns the raw
     * OnSubscribe type.
     */
    public static rx.Observable.OnSubscribe create(CrashlogManager helper, Throwable throwable) {
        return new CrashlogErrorOnSubscribe(helper, throwable);
    }

    @Override
    public void call(Object subscriber) {
        CrashlogManager.emitError(helper, throwable, (rx.Subscriber) subscriber);
    }
}
