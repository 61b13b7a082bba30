/*
 * Shared takeUntil predicate that stops the LAN search polling at the first non-null result, which
 * is still emitted.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class NonNullFilter implements rx.functions.Func1 {
    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object object) {
        return object != null;
    }
}
