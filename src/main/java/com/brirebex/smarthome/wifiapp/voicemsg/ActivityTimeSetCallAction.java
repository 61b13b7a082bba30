/*
 * Adapts RxJava's Action0 so that each call() passes the captured activity and EditTimeSetFragment
 * to VoiceMsgMainActivity.onActivityTimeSetCall. Unlike ActivityTimeSetAction, it receives no
 * emitted value.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

/**
 * Creates Action0 for VoiceMsgMainActivity
 */
final class ActivityTimeSetCallAction implements Action0 {
    private final VoiceMsgMainActivity activity;
    private final EditTimeSetFragment timeSetFragment;

    private ActivityTimeSetCallAction(VoiceMsgMainActivity activity, EditTimeSetFragment timeSetFragment) {
        this.activity = activity;
        this.timeSetFragment = timeSetFragment;
    }

    public static Action0 create(VoiceMsgMainActivity activity, EditTimeSetFragment timeSetFragment) {
        return new ActivityTimeSetCallAction(activity, timeSetFragment);
    }

    @Override
    public void call() {
        VoiceMsgMainActivity.onActivityTimeSetCall(activity, timeSetFragment);
    }
}
