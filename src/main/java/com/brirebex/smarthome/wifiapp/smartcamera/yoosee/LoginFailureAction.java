/*
 * Error listener that loginOnce registers: it reports false to the caller's callback, removes
 * owner.onLoginFailure from the error listeners and releases loginLock.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import rx.functions.Action1;

final class LoginFailureAction implements Action1 {

    private final YooseeManager owner;
    private final Action1 callback;

    private LoginFailureAction(YooseeManager owner, Action1 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Action1 create(YooseeManager owner, Action1 callback) {
        return new LoginFailureAction(owner, callback);
    }

    @Override
    public void call(Object o) {
        if (callback != null) callback.call(false);
        owner.removeLoginErrorListener(owner.onLoginFailure);
        // Only the thread holding a ReentrantLock may unlock it; any other thread would get
        // IllegalMonitorStateException, so the check skips the unlock there.
        if (owner.loginLock.isHeldByCurrentThread()) owner.loginLock.unlock();
    }
}
