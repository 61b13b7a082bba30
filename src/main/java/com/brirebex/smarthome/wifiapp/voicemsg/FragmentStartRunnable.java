/*
 * Wraps EditVoiceMsgFragment.onFragmentStart as a Runnable that can be posted, for example through
 * VoiceMsgUtils.runDelayed. Each run passes the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

/**
 * Creates Runnable for EditVoiceMsgFragment
 *
 */
final class FragmentStartRunnable implements Runnable {
    private final EditVoiceMsgFragment fragment;

    private FragmentStartRunnable(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(EditVoiceMsgFragment fragment) {
        return new FragmentStartRunnable(fragment);
    }

    @Override
    public void run() {
        EditVoiceMsgFragment.onFragmentStart(fragment);
    }
}
