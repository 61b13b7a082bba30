/*
 * A thin entry point that passes both actions straight to CameraBindHelper.checkLoginStatus; which
 * action runs, and on which thread, is decided there.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Action0;

/**
 * Checks from the settings screen whether the user's Ys cloud service is open: a login that
 * succeeds means it is, a login refused with "service not opened" means it is not.
 */
public class YingshiHelper {

    public static void checkServiceOpened(Action0 onOpened, Action0 onNotOpened) {
        CameraBindHelper.checkLoginStatus(onOpened, onNotOpened);
    }
}
