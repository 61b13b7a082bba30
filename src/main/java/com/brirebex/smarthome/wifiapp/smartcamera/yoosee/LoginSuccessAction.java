/*
 * Login listener that loginOnce registers: it reports true to the caller's callback, removes
 * owner.onLoginSuccess from the login listeners and releases loginLock.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Action1;

final class LoginSuccessAction implements Action1 {

    private final YooseeManager owner;
    private final Action1 callback;

    private LoginSuccessAction(YooseeManager owner, Action1 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Action1 create(YooseeManager owner, Action1 callback) {
        return new LoginSuccessAction(owner, callback);
    }

    @Override
    public void call(Object o) {
        if (callback != null) callback.call(true);
        owner.removeLoginListener(owner.onLoginSuccess);
        // Skipped unless this thread holds the lock, since unlocking from any other thread throws
        // IllegalMonitorStateException.
        if (owner.loginLock.isHeldByCurrentThread()) owner.loginLock.unlock();
    }
}
