package com.brirebex.smarthome.base;

import android.util.Log;

import com.hwangjr.rxbus.RxBus;

/**
 * Register and unregister log and swallow any exception, so a repeated or missing registration
 * does not crash. Posts are not guarded.
 */
public class RxBusHelper {

    public static void register2(Object subscriber) {
        try {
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
        RxBus.get().post(event);
    }

    public static void postWithTag(String tag, Object event) {
        RxBus.get().post(tag, event);
    }

}
