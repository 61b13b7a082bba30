/*
 * Success callback for the member extension request. It casts the emitted value to
 * UpdateMemberExtResponse and, when the response reports success and carries extension data,
 * passes the sound, vibration and ringtone values to the presenter's view.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.util.Log;

import com.brirebex.smarthome.base.entity.http.UpdateMemberExtResponse;

import rx.functions.Action1;

/**
 * 用户扩展信息成功响应
 */
final class ExtSuccessAction implements Action1 {

    private final UpdatePresenter presenter;

    private ExtSuccessAction(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(UpdatePresenter presenter) {
        return new ExtSuccessAction(presenter);
    }

    @Override
    public void call(Object obj) {

        // Any other emitted type throws ClassCastException here.
        UpdateMemberExtResponse response = (UpdateMemberExtResponse)obj;

        if (response.isSuccess()) {
            Log.i("=", response.toString());

            // A successful response without ext data produces no view callback.
            if (response.ext != null) {

                int isSound = response.ext.issound;
                int isShock = response.ext.isshock;
                String noticeSound = response.ext.noticesound;

                presenter.view.onSoundSettingsLoaded(isSound, isShock, noticeSound);
            }

        }

    }

}
