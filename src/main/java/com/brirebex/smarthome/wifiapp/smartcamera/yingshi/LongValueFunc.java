/*
 * Stateless singleton map step that turns each emitted Long into a Boolean by calling
 * YsCameraCloud.toLongValue; the rule itself lives there.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Func1;

/**
 * Function to convert long to boolean.
 */
final class LongValueFunc implements Func1<Long, Boolean> {

    private static final LongValueFunc INSTANCE = new LongValueFunc();

    private LongValueFunc() {
    }

    public static Func1<Long, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Long aLong) {
        return YsCameraCloud.toLongValue(aLong);
    }
}
