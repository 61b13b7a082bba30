/*
 * Mapping step that passes each emitted raw List, with no element type checked, to
 * YsCameraCloud.buildList along with a cloud object, a serial and an account captured at
 * construction.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.List;

import rx.functions.Func1;

final class ListFunc implements Func1 {
    private final YsCameraCloud owner;
    private final String serial;
    private final String account;

    private ListFunc(YsCameraCloud owner, String serial, String account) {
        this.owner = owner;
        this.serial = serial;
        this.account = account;
    }

    public static Func1 create(YsCameraCloud owner, String serial, String account) {
        return new ListFunc(owner, serial, account);
    }

    @Override
    public Object call(Object value) {
        return YsCameraCloud.buildList(owner, serial, account, (List) value);
    }
}
