/*
 * Wraps IrcDevControlActivity.putLaunchExtras as an RxJava Action1. The remote index, device name,
 * command index, device id, two flags and a callback are fixed at construction and handed with
 * each Intent passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class IrcDevControlResultAction implements Action1 {

    private final int remoteIndex;
    private final String deviceName;
    private final int cmdIndex;
    private final long deviceId;
    private final boolean learning;
    private final boolean flag;
    /**
     * Passed through to putLaunchExtras untouched; this class never calls it.
     */
    private final Action1 callback;

    private IrcDevControlResultAction(int remoteIndex, String deviceName, int cmdIndex, long deviceId, boolean learning, boolean flag, Action1 callback) {
        this.remoteIndex = remoteIndex;
        this.deviceName = deviceName;
        this.cmdIndex = cmdIndex;
        this.deviceId = deviceId;
        this.learning = learning;
        this.flag = flag;
        this.callback = callback;
    }

    public static Action1 of(int remoteIndex, String deviceName, int cmdIndex, long deviceId, boolean learning, boolean flag, Action1 callback) {
        return new IrcDevControlResultAction(remoteIndex, deviceName, cmdIndex, deviceId, learning, flag, callback);
    }

    /**
     * The item must be an Intent, or the cast throws ClassCastException; the argument order
     * matches putLaunchExtras.
     */
    @Override
    public void call(Object o) {
        IrcDevControlActivity.putLaunchExtras(remoteIndex, deviceName, cmdIndex, deviceId, learning, flag, callback, (Intent) o);
    }
}
