/*
 * Adapts RxJava's Action0 to a VoiceMsgMainActivity callback: create captures the activity, and
 * each call() hands it to the static VoiceMsgMainActivity.onActivityStop.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

/**
 * Creates Action0 for VoiceMsgMainActivity
 */
final class ActivityStopAction implements Action0 {
    private final VoiceMsgMainActivity activity;

    private ActivityStopAction(VoiceMsgMainActivity activity) {
        this.activity = activity;
    }

    public static Action0 create(VoiceMsgMainActivity activity) {
        return new ActivityStopAction(activity);
    }

    @Override
    public void call() {
        VoiceMsgMainActivity.onActivityStop(activity);
    }
}
