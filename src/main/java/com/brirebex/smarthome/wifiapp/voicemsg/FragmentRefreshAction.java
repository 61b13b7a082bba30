/*
 * Adapts RxJava's Action0 so that each call() invokes refresh() directly on the fragment captured
 * by create, rather than through a static EditVoiceMsgFragment method.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import rx.functions.Action0;

/**
 * Creates Action0 for EditVoiceMsgFragment
 */
final class FragmentRefreshAction implements Action0 {
    private final EditVoiceMsgFragment fragment;

    private FragmentRefreshAction(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(EditVoiceMsgFragment fragment) {
        return new FragmentRefreshAction(fragment);
    }

    @Override
    public void call() {
        fragment.refresh();
    }
}
