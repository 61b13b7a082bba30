/*
 * Shared stateless Func2 that passes an accumulator and a String to AddSceneActivity.collectString
 * and returns its result.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Func2;

final class StringCollector implements Func2 {
    private static final StringCollector INSTANCE = new StringCollector();

    private StringCollector() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object buffer, Object str) {
        return AddSceneActivity.collectString(buffer, (String) str);
    }
}
