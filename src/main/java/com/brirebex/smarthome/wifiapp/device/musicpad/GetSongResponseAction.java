/*
 * Singleton handler for the get-song reply. It casts the value to DeviceControlResponse and tests
 * isSuccess(), so a value of another type raises ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class GetSongResponseAction implements Action1 {
    private static final GetSongResponseAction INSTANCE = new GetSongResponseAction();

    private GetSongResponseAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override public void call(Object value) {
        DeviceControlResponse result =(DeviceControlResponse) value;
        if (result.isSuccess() ) {//获取当前播放歌曲
        }
    }
}
