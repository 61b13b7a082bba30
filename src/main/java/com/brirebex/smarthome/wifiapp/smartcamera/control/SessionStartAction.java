/*
 * Defers a camera connection: it captures a CameraStateHelper, a UID and a callback now, and runs
 * the connection when the Action0 is called, for example when scheduled by another component.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import com.brirebex.smarthome.wifiapp.smartcamera.callback.CameraActionCallback;

import rx.functions.Action0;

//相机启动控制
final class SessionStartAction implements Action0 {

    private final CameraStateHelper helper;
    private final String uid;
    private final CameraActionCallback callback;

    private SessionStartAction(CameraStateHelper session, String uid, CameraActionCallback callback) {
        this.helper = session;
        this.uid = uid;
        this.callback = callback;
    }

    //相机启动控制
    public static Action0 create(CameraStateHelper session, String uid, CameraActionCallback callback) {
        return new SessionStartAction(session, uid, callback);
    }

    @Override
    public void call() {
        // Each call starts a new connect with the same UID and callback.
        helper.connectCamera(uid, callback);
    }
}
