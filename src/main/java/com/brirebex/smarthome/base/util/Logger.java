package com.brirebex.smarthome.base.util;

import timber.log.Timber;

/**
 * 日志, 交给 Timber 输出
 */
public class Logger {

    public static void log(String msg) {
        Timber.d(msg);
    }

    public static void debug(String msg) {
        Timber.d(msg);
    }

    public static void error(Throwable throwable) {
        Timber.e(throwable);
    }

    public static Timber.Tree tag(String tag) {
        return Timber.tag(tag);
    }
}
