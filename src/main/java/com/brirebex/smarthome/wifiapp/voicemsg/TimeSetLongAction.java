/*
 * Adapts RxJava's Action1 so that each emitted item reaches EditVoiceMsgFragment.onTimeSetMillis,
 * together with the fragment and the EditTimeSetFragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action1;

/**
 * Creates Action1 for EditVoiceMsgFragment
 *
 */
final class TimeSetLongAction implements Action1 {
    private final EditVoiceMsgFragment fragment;
    private final EditTimeSetFragment timeSetFragment;

    private TimeSetLongAction(EditVoiceMsgFragment fragment, EditTimeSetFragment timeSetFragment) {
        this.fragment = fragment;
        this.timeSetFragment = timeSetFragment;
    }

    public static Action1 create(EditVoiceMsgFragment fragment, EditTimeSetFragment timeSetFragment) {
        return new TimeSetLongAction(fragment, timeSetFragment);
    }

    @Override
    public void call(Object p1) {
        // The item is cast to Long, so an emission of any other type throws ClassCastException
        // here.
        EditVoiceMsgFragment.onTimeSetMillis(fragment, timeSetFragment, (Long) p1);
    }
}
