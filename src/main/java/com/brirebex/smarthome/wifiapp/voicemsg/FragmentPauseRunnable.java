/*
 * Wraps EditVoiceMsgFragment.onFragmentPause as a Runnable that can be posted, for example through
 * VoiceMsgUtils.runDelayed. The fragment is captured when create is called.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

/**
 * Creates Runnable for EditVoiceMsgFragment
 *
 */
final class FragmentPauseRunnable implements Runnable {
    private final EditVoiceMsgFragment fragment;

    private FragmentPauseRunnable(EditVoiceMsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(EditVoiceMsgFragment fragment) {
        return new FragmentPauseRunnable(fragment);
    }

    @Override
    public void run() {
        EditVoiceMsgFragment.onFragmentPause(fragment);
    }
}
