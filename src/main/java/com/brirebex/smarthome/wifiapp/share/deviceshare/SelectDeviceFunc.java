/*
 * Single shared RxJava Func2 that keeps no state. It forwards each object and string pair to
 * AddShareSelectDeviceActivity.returnAction and returns its result.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Func2;

final class SelectDeviceFunc implements Func2<Object,String,Object> {
    private static final SelectDeviceFunc INSTANCE = new SelectDeviceFunc();

    private SelectDeviceFunc() {
    }

    public static Func2<Object,String,Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, String s) {
        return AddShareSelectDeviceActivity.returnAction(o, s);
    }
}
