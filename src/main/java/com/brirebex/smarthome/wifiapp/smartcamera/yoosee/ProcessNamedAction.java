package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Binds an int and a name for YooseeSettingEvents.putPrepoint, applied to each emitted Intent.
 */
final class ProcessNamedAction implements Action1 {
    private final int channel;

    private final String name;

    private ProcessNamedAction(int channel, String name) {
        this.channel = channel;
        this.name = name;
    }

    public static Action1 create(int channel, String name) {
        return new ProcessNamedAction(channel, name);
    }

    @Override
    public void call(Object o) {
        // Any emission that is not an Intent throws ClassCastException here.
        YooseeSettingEvents.putPrepoint(this.channel, this.name, (Intent) o);
    }
}
