package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.cydara.entity.LoginResult;

import rx.functions.Action1;

final class LoginResultAction implements Action1 {

    private final LoginCallback loginCallback;
    private final LoginResult loginResult;

    private LoginResultAction(LoginCallback loginCallback, LoginResult loginResult) {
        this.loginCallback = loginCallback;
        this.loginResult = loginResult;
    }

    public static Action1 create(LoginCallback loginCallback, LoginResult loginResult) {
        return new LoginResultAction(loginCallback, loginResult);
    }

    @Override
    public void call(Object o) {
        // Expects the Boolean from P2PConnectFunc; a null or non-Boolean value throws on the cast.
        // On false, the error listeners are told, as for a failed login.
        boolean result = (boolean) o;
        if (!result) {
            System.out.println("P2PHandler connect false.");
            loginCallback.onError("P2P", null);
        } else {
            if (loginCallback.manager.loginListeners != null) {
                for (Action1<LoginResult> listener : loginCallback.manager.loginListeners) {
                    listener.call(loginResult);
                }
            }
        }
    }
}
