/*
 * Receives the outcome of an HTTP login started by YooseeManager and routes it. Error code "0"
 * stores the session in SessionHolder, runs P2PConnectFunc through RxTasks.ioToMainTransformer and
 * lets LoginResultAction notify the manager's login listeners. Every other code, and every onError
 * call, becomes a message passed to each of the manager's error listeners.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import com.cydara.callback.ProgressListener;
import com.cydara.entity.LoginResult;
import com.brirebex.smarthome.base.util2.RxTasks;

import rx.Observable;
import rx.functions.Action1;

/**
 * 登录回调
 *
 */
class LoginCallback implements ProgressListener<LoginResult> {

    final YooseeManager manager;

    LoginCallback(YooseeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String errorCode, Throwable t) {
        // The code goes into the message, so a Throwable caught in loginBySpecialEmail gives
        // 登录失败(999); the Throwable itself is not passed on.
        final String message = String.format("登录失败(%s)", errorCode);
        if (manager.loginErrorListeners != null) {
            for (Action1<String> listener : manager.loginErrorListeners) {
                listener.call(message);
            }
        }
    }

    @Override
    public void onNext(LoginResult result) {
        handleLoginResult(result);
    }


    public void handleLoginResult(final LoginResult result) {
        //登录成功
        switch (result.getError_code()) {
            case "0":
                // Set before the P2P attempt, so if p2pConnect then fails, loggedIn stays true and
                // the next loginOnce skips HTTP and retries only the P2P connection.
                YooseeManager.SessionHolder.loggedIn = true;
                YooseeManager.SessionHolder.currentLogin = result;

                // Verify codes that are not numeric make parseInt throw NumberFormatException
                // here, before any listener is told.
                int p2pverify1 = Integer.parseInt(result.getP2PVerifyCode1());
                int p2pverify2 = Integer.parseInt(result.getP2PVerifyCode2());
                // The null item only triggers the map step, which ignores its value.
                Observable.just(null)
                        .map(P2PConnectFunc.create(this, result, p2pverify1, p2pverify2))
                        .compose(RxTasks.ioToMainTransformer())
                        .subscribe(LoginResultAction.create(this, result));
                break;
            case "10902003":
                if (manager.loginErrorListeners != null) {
                    for (Action1<String> listener : manager.loginErrorListeners) {
                        listener.call("密码错误");
                    }
                }
                break;
            case "10902011":
                if (manager.loginErrorListeners != null) {
                    for (Action1<String> listener : manager.loginErrorListeners) {
                        listener.call("用户不存在");
                    }
                }
                break;
            default:
                final String message = String.format("登录失败(%s)", result.getError_code());
                if (manager.loginErrorListeners != null) {
                    for (Action1<String> listener : manager.loginErrorListeners) {
                        listener.call(message);
                    }
                }
                break;
        }
    }


}
