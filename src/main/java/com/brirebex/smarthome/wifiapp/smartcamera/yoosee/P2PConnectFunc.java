/*
 * Rx map step run after an HTTP login returns code "0". It ignores its input, calls p2pConnect
 * with the user id and the two verify codes, and emits whether that worked, which
 * LoginResultAction then reads.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.cydara.entity.LoginResult;
import com.p2p.core.P2PHandler;

import rx.functions.Func1;

final class P2PConnectFunc implements Func1 {

    private final LoginCallback loginCallback;
    private final LoginResult loginResult;
    private final int verifyCode1;
    private final int verifyCode2;

    private P2PConnectFunc(LoginCallback loginCallback, LoginResult loginResult, int verifyCode1, int verifyCode2) {
        this.loginCallback = loginCallback;
        this.loginResult = loginResult;
        this.verifyCode1 = verifyCode1;
        this.verifyCode2 = verifyCode2;
    }

    public static Func1 create(LoginCallback loginCallback, LoginResult loginResult, int verifyCode1, int verifyCode2) {
        return new P2PConnectFunc(loginCallback, loginResult, verifyCode1, verifyCode2);
    }

    @Override
    public Object call(Object o) {
        if (P2PHandler.getInstance().p2pConnect(loginResult.getUserID(), verifyCode1, verifyCode2)) {
            System.out.println("P2PHandler connect true.");
            // Setting connected before connectP2P makes isOnline true, because LoginCallback has
            // already set loggedIn.
            YooseeManager.SessionHolder.connected = true;
            loginCallback.manager.connectP2P();
            return true;
        } else {
            // connected stays false while loggedIn stays true, and LoginResultAction turns this
            // false into an error with code "P2P".
            return false;
        }
    }
}
