/*
 * Stateless singleton Action1 that passes every error it receives to
 * CrashlogManager.onUploadError.
 */
package com.brirebex.smarthome.base.crashlog;

import rx.functions.Action1;

final class CrashlogErrorAction implements Action1 {

    private static final CrashlogErrorAction instance = new CrashlogErrorAction();

    private CrashlogErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        // The raw Action1 type gives no compile-time check, so an argument that is not a Throwable
        // fails here with ClassCastException.
        CrashlogManager.onUploadError((Throwable) throwable);
    }
}
