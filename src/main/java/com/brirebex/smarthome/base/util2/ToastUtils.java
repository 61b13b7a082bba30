/*
 * Shows toasts from any thread. On the main thread the toast is made directly; on other threads,
 * an empty Observable observed on the main scheduler runs a toast action when its completion
 * reaches that thread.
 */
package com.brirebex.smarthome.base.util2;

import android.os.Looper;
import android.widget.Toast;

import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 可能会在非主线程使用Toast，这里做处理
 */
public class ToastUtils {

    public static void showShortToast(String text) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // Observable.empty emits only onCompleted, so doOnCompleted fires once, after
            // observeOn has moved the signal to the main thread; the call returns without waiting
            // for the toast.
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(ShowShortToastAction.of(text))
                    .subscribe();
        } else {
            Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(String text) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Observable.empty()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(ShowLongToastAction.of(text))
                    .subscribe();
        } else {
            Toast.makeText(AppApplication.getInstance(), text, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as {@link #showShortToast(String)}.
     */
    public static void show(String text) {
        showShortToast(text);
    }
}
