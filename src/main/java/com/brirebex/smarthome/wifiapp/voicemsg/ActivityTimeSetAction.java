/*
 * Adapts RxJava's Action1 so that each emitted item reaches
 * VoiceMsgMainActivity.onActivityTimeSet, together with the activity and the EditTimeSetFragment
 * captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

/**
 * Creates Action1 for VoiceMsgMainActivity
 */
final class ActivityTimeSetAction implements Action1 {
    private final VoiceMsgMainActivity activity;
    private final EditTimeSetFragment timeSetFragment;

    private ActivityTimeSetAction(VoiceMsgMainActivity activity, EditTimeSetFragment timeSetFragment) {
        this.activity = activity;
        this.timeSetFragment = timeSetFragment;
    }

    public static Action1 create(VoiceMsgMainActivity activity, EditTimeSetFragment timeSetFragment) {
        return new ActivityTimeSetAction(activity, timeSetFragment);
    }

    @Override
    public void call(Object p1) {
        // The item is cast to Long, so an emission of any other type throws ClassCastException
        // here.
        VoiceMsgMainActivity.onActivityTimeSet(activity, timeSetFragment, (Long) p1);
    }
}
