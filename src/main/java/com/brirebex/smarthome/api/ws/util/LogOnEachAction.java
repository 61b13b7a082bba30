/*
 * Pass create(tag, name) to doOnEach to trace a stream. The name prefixes every line, so several
 * streams can share one tag and still be told apart.
 */
package com.brirebex.smarthome.api.ws.util;

import android.util.Log;

import rx.Notification;
import rx.functions.Action1;

/**
 * For doOnEach: logs the type of every item, and every error and completion of a stream under one
 * tag.
 */
public final class LogOnEachAction<T> implements Action1<Notification<? super T>> {
    private final String tag;
    private final String name;

    private LogOnEachAction(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public static <T> LogOnEachAction<T> create(String tag, String name) {
        return new LogOnEachAction<>(tag, name);
    }

    @Override
    public void call(Notification<? super T> notification) {
        // Handles all three notification kinds, so no default branch is needed.
        switch (notification.getKind()) {
            case OnNext:
                // Only the item's simple class name is logged, never its contents, and a null item
                // logs as null.
                Log.d(tag, name + " - onNext: " + (notification.getValue() == null ? null : notification.getValue().getClass().getSimpleName()));
                break;
            case OnError:
                // Log.e with the throwable prints its stack trace. The action only logs and leaves
                // the error to flow on downstream.
                Log.e(tag, name + " - onError", notification.getThrowable());
                break;
            case OnCompleted:
                Log.d(tag, name + " - onCompleted");
                break;
        }
    }
}
