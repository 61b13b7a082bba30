/*
 * Adapts RxJava's Action0 so that each call() passes the captured EditVoiceMsgFragment and
 * EditTimeSetFragment to the static EditVoiceMsgFragment.onTimeSetAction. It receives no emitted
 * value.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

/**
 * Creates Action0 for EditVoiceMsgFragment
 *
 */
final class TimeSetAction implements Action0 {
    private final EditVoiceMsgFragment fragment;
    private final EditTimeSetFragment timeSetFragment;

    private TimeSetAction(EditVoiceMsgFragment fragment, EditTimeSetFragment timeSetFragment) {
        this.fragment = fragment;
        this.timeSetFragment = timeSetFragment;
    }

    public static Action0 create(EditVoiceMsgFragment fragment, EditTimeSetFragment timeSetFragment) {
        return new TimeSetAction(fragment, timeSetFragment);
    }

    @Override
    public void call() {
        EditVoiceMsgFragment.onTimeSetAction(fragment, timeSetFragment);
    }
}
