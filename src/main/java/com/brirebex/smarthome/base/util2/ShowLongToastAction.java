/*
 * A deferred action that shows a long toast with a fixed message, using the application instance
 * as context; ToastUtils runs it on the main thread.
 */
package com.brirebex.smarthome.base.util2;

import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action0;

final class ShowLongToastAction implements Action0 {

    private final String message;

    private ShowLongToastAction(String message) {
        this.message = message;
    }

    public static Action0 of(String message) {
        return new ShowLongToastAction(message);
    }

    @Override
    public void call() {
        Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
