/*
 * Action0 that, when called, passes the four ints captured by create to applyProgress of the
 * captured PlayListenerImpl.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import rx.functions.Action0;

final class DelayedIntAction implements Action0 {
    private final PlayListenerImpl arg$1;
    private final int arg$2;
    private final int arg$3;
    private final int arg$4;
    private final int arg$5;

    private DelayedIntAction(PlayListenerImpl playlistenerimpl, int i, int i1, int i2, int i3) {
        this.arg$1 = playlistenerimpl;
        this.arg$2 = i;
        this.arg$3 = i1;
        this.arg$4 = i2;
        this.arg$5 = i3;
    }

    /**
     * The only way to build one; i, i1, i2 and i3 reach applyProgress as its first to fourth
     * arguments, in that order.
     */
    public static Action0 create(PlayListenerImpl playlistenerimpl, int i, int i1, int i2, int i3) {
        return new DelayedIntAction(playlistenerimpl, i, i1, i2, i3);
    }

    public void call() {
        arg$1.applyProgress(arg$2, arg$3, arg$4, arg$5);
    }
}
