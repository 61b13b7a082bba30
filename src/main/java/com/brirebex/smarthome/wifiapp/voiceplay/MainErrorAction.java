/*
 * Forwards an RxJava error to VoicePlayMainActivity.onSendError, casting the emitted object to
 * Throwable and passing the activity as both receiver and first argument.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import rx.functions.Action1;

final class MainErrorAction implements Action1 {
    private final VoicePlayMainActivity activity;

    private MainErrorAction(VoicePlayMainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VoicePlayMainActivity activity) {
        return new MainErrorAction(activity);
    }

    @Override public void call(Object object) {
        this.activity.onSendError(this.activity, (Throwable)object);
    }
}
