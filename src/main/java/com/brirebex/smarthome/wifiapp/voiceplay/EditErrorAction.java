/*
 * Forwards an RxJava error to VoicePlayEditActivity.onSendError, casting the emitted object to
 * Throwable and passing the activity as both receiver and first argument.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import rx.functions.Action1;

final class EditErrorAction implements Action1 {
    private final VoicePlayEditActivity activity;

    private EditErrorAction(VoicePlayEditActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VoicePlayEditActivity activity) {
        return new EditErrorAction(activity);
    }

    @Override public void call(Object object) {
        this.activity.onSendError(this.activity, (Throwable)object);
    }
}
