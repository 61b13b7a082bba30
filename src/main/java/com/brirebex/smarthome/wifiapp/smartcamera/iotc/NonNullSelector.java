/*
 * Shared predicate for first() in waitForCamera: picks the first non-null item, so null search
 * results and null connect ticks are skipped.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class NonNullSelector implements rx.functions.Func1 {
    private static final NonNullSelector INSTANCE = new NonNullSelector();

    private NonNullSelector() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    public Object call(Object object) {
        return object != null;
    }
}
