/*
 * Action1 that puts the captured Intent itself into the received YooseeSetBean's obj, so listeners
 * read its extras; the dispatcher builds it for vRecvGetPrepointSurpporte.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class IntentDataSetter implements Action1 {
    private final Intent intent;

    private IntentDataSetter(Intent intent) {
        this.intent = intent;
    }

    public static Action1 of(Intent intent) {
        return new IntentDataSetter(intent);
    }

    @Override
    public void call(Object o) {
        YooseeSetBean yooseeSetBean = (YooseeSetBean) o;
        yooseeSetBean.obj = intent;
    }
}
