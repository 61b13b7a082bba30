/*
 * Static wrappers around the RxBus singleton. Register and unregister catch any exception and only
 * log it under the tag "RxBus", while both post methods let exceptions reach the caller; the
 * unsuffixed names delegate to the suffixed ones.
 */
package com.brirebex.smarthome.base;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;

public class RxBusHelper {

    public static void register2(Object subscriber) {
        try {
            // Apart from the log entry, the caller gets no sign that registration failed.
            RxBus.get().register(subscriber);
        } catch (Exception e) {
            Log.e("RxBus", "register", e);
        }
    }

    public static void unregister2(Object subscriber) {
        try {
            RxBus.get().unregister(subscriber);
        } catch (Exception e) {
            Log.e("RxBus", "unregister", e);
        }
    }

    public static void post2(Object event) {
        // Not wrapped in try, unlike register and unregister, so a failure during posting
        // propagates.
        RxBus.get().post(event);
    }

    public static void postWithTag(String tag, Object event) {
        // BaseActivity posts its lifecycle and uuid events under the tag "app".
        RxBus.get().post(tag, event);
    }


    /**
     * Same as {@link #register2(Object)}.
     */
    public static void register(Object subscriber) {
        register2(subscriber);
    }

    /**
     * Same as {@link #unregister2(Object)}.
     */
    public static void unregister(Object subscriber) {
        unregister2(subscriber);
    }

    /**
     * Same as {@link #post2(Object)}.
     */
    public static void post(Object event) {
        post2(event);
    }

    /**
     * Same as {@link #postWithTag(String, Object)}.
     */
    public static void post(String tag, Object event) {
        postWithTag(tag, event);
    }
}
