/*
 * One shared Rx action that logs out of the EZOpenSDK whenever it runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.openapi.EZOpenSDK;

import rx.functions.Action0;

final class LogoutAction implements Action0 {
    private static final LogoutAction INSTANCE = new LogoutAction();
    private LogoutAction(){

    }

    public static Action0 get() {
        return INSTANCE;
    }

    @Override
    public void call() {
        // The SDK instance is checked first, so running this before the SDK exists does nothing.
        if(EZOpenSDK.getInstance() != null) {
            EZOpenSDK.getInstance().logout();
        }
    }
}
