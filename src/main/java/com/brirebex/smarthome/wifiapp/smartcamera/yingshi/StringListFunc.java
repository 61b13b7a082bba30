/*
 * Mapping step that passes each emitted raw List and an account captured by create to
 * YsCameraCloud.buildStringList, emitting whatever that returns.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.List;

import rx.functions.Func1;

final class StringListFunc implements Func1 {
    private final String account;

    private StringListFunc(String account) {
        this.account = account;
    }

    public static Func1 create(String account) {
        return new StringListFunc(account);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.buildStringList(account, (List) value);
    }
}
