/*
 * Routes a compound button's checked-state changes to the video-and-voice settings fragment. Each
 * change passes the fragment, the button that changed and its new checked state to the static
 * handleChecked.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.widget.CompoundButton;

final class VideoSetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final YooseeVideoAndVoiceSetFragment fragment;

    private VideoSetCheckedListener(YooseeVideoAndVoiceSetFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener of(YooseeVideoAndVoiceSetFragment fragment) {
        return new VideoSetCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        YooseeVideoAndVoiceSetFragment.handleChecked(fragment, button, isChecked);
    }
}
