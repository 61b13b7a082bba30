/*
 * Func0 whose call returns whatever CameraFragment.fetchValue produces for the fragment captured
 * by create, computed anew on each call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Func0;

final class ResultFunc
implements Func0 {
    private final CameraFragment arg$1;

    private ResultFunc(CameraFragment arg0) {
        this.arg$1 = arg0;
    }

    public static Func0 create(CameraFragment arg0) {
        return new ResultFunc(arg0);
    }

    public Object call() {
        return CameraFragment.fetchValue(this.arg$1);
    }
}
