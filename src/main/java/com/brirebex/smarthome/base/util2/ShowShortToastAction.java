/*
 * A deferred action that shows a short toast with a fixed message, using the application instance
 * as context; ToastUtils runs it on the main thread.
 */
package com.brirebex.smarthome.base.util2;

import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.functions.Action0;

final class ShowShortToastAction implements Action0 {

    private final String message;

    private ShowShortToastAction(String message) {
        this.message = message;
    }

    public static Action0 of(String message) {
        return new ShowShortToastAction(message);
    }

    @Override
    public void call() {
       Toast.makeText(AppApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
