/*
 * Shared stateless action that casts each emitted value to String and passes it to
 * YsCameraCloud.handleString.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action1;

final class StringAction implements Action1 {
    private static final StringAction INSTANCE = new StringAction();

    private StringAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object value) {
        YsCameraCloud.handleString((String) value);
    }
}
