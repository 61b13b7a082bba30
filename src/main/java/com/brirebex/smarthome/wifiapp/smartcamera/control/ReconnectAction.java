/*
 * Retries the Yoosee login when a Boolean signal reports the network connected and Yoosee is
 * offline. It is created with the manager and the account to log in with, and passes no further
 * callback, so a retry does not chain another reconnect action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;

import rx.functions.Action1;

//重连处理
final class ReconnectAction implements Action1 {

    private final YooseeManager session;
    private final String uid;

    private ReconnectAction(YooseeManager session, String uid) {
        this.session = session;
        this.uid = uid;
    }

    public static Action1 create(YooseeManager session, String uid) {
        return new ReconnectAction(session, uid);
    }

    @Override
    public void call(Object o) {
        // The argument must be a non-null Boolean; any other object fails the cast, and null fails
        // unboxing.
        boolean isConnectedNetwork = (Boolean) o;
        if (isConnectedNetwork && !YooseeManager.isOnline()) {
            // The stored string is passed as the login account; CameraSessionManager supplies the
            // app account here.
            session.loginOnce(uid, null);//重新登入
        }
    }
}
