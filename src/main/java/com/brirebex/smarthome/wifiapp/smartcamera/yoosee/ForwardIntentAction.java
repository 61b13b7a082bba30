/*
 * Rx action that passes each emitted value, cast to Intent, to YooseeSettingEvents.putResult under
 * the channel fixed at creation; a value that is not an Intent throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee;

import android.content.Intent;

import rx.functions.Action1;

final class ForwardIntentAction implements Action1 {

    private final int channel;

    private ForwardIntentAction(int channel) {
        this.channel = channel;
    }

    public static Action1 create(int channel) {
        return new ForwardIntentAction(channel);
    }

    @Override
    public void call(Object o) {
        YooseeSettingEvents.putResult(channel, (Intent) o);
    }
}
