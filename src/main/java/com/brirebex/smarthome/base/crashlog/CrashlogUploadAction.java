/*
 * Stateless singleton Action1 that passes each upload response to
 * CrashlogManager.onUploadResponse.
 */
package com.brirebex.smarthome.base.crashlog;

import com.brirebex.smarthome.base.entity.http.CrashlogUploadResponse;

import rx.functions.Action1;

final class CrashlogUploadAction implements Action1 {

    private static final CrashlogUploadAction instance = new CrashlogUploadAction();

    private CrashlogUploadAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object response) {
        // Any item that is not a CrashlogUploadResponse fails here with ClassCastException. A null
        // item passes the cast unchanged.
        CrashlogManager.onUploadResponse((CrashlogUploadResponse) response);
    }
}
