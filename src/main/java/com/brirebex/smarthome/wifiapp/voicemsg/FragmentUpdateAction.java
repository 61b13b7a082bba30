/*
 * Adapts RxJava's Action0 so that each call() passes the fragment captured by create to the static
 * EditVoiceMsgFragment.onFragmentUpdate.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

/**
 * Creates Action0 for EditVoiceMsgFragment
 *
 */
final class FragmentUpdateAction implements Action0 {
    private final EditVoiceMsgFragment fragment;

    private FragmentUpdateAction(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(EditVoiceMsgFragment fragment) {
        return new FragmentUpdateAction(fragment);
    }

    @Override
    public void call() {
        EditVoiceMsgFragment.onFragmentUpdate(fragment);
    }
}
