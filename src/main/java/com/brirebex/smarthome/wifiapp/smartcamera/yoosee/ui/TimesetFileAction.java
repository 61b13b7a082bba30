/*
 * RxJava Action1 that casts each emitted item to java.io.File and delivers it, with the bound
 * fragment, to YseeTimesetFragment.onFileReceived.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import java.io.File;

import rx.functions.Action1;

final class TimesetFileAction implements Action1 {

    private final YseeTimesetFragment fragment;

    private TimesetFileAction(YseeTimesetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YseeTimesetFragment fragment) {
        return new TimesetFileAction(fragment);
    }

    @Override
    public void call(Object file) {
        // An item that is not a File throws ClassCastException here.
        YseeTimesetFragment.onFileReceived(fragment, (File)file);
    }
}
