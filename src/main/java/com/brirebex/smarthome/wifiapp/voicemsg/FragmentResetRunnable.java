/*
 * Wraps EditVoiceMsgFragment.onFragmentReset as a Runnable that can be posted, for example through
 * VoiceMsgUtils.runDelayed. Each run passes the fragment captured by create.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

/**
 * Creates Runnable for EditVoiceMsgFragment
 *
 */
final class FragmentResetRunnable implements Runnable {
    private final EditVoiceMsgFragment fragment;

    private FragmentResetRunnable(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(EditVoiceMsgFragment fragment) {
        return new FragmentResetRunnable(fragment);
    }

    @Override
    public void run() {
        EditVoiceMsgFragment.onFragmentReset(fragment);
    }
}
