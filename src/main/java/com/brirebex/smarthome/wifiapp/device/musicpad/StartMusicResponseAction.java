/*
 * Singleton response handler for startMusic. It casts the reply to DeviceControlResponse and
 * checks isSuccess(), so a reply of another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class StartMusicResponseAction implements Action1 {
    private static final StartMusicResponseAction INSTANCE = new StartMusicResponseAction();

    private StartMusicResponseAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
        DeviceControlResponse result =(DeviceControlResponse) value;
        if (result.isSuccess() ) {
        }
    }
}
