/*
 * An Rx Action1 that casts each emitted value to Intent. It hands that Intent to
 * BindCameraAndConfigNetActivity.handleResult with the uuid name and UUIDA fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Intent;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

final class BindResultAction implements Action1 {

    private final String uuidName;
    private final UUIDA uuida;

    private BindResultAction(String uuidName, UUIDA uuida) {
        this.uuidName = uuidName;
        this.uuida = uuida;
    }

    public static Action1 create(String uuidName, UUIDA uuida) {
        return new BindResultAction(uuidName, uuida);
    }

    @Override
    public void call(Object o) {
        // An emission that is not an Intent fails here with a ClassCastException.
        BindCameraAndConfigNetActivity.handleResult(uuidName, uuida, (Intent) o);
    }
}
