/*
 * Routes view clicks to the video-and-voice settings fragment by passing the fragment and the
 * clicked view to the static handleClick, so one listener can serve several views.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;

final class VideoSetClickListener implements View.OnClickListener {
    private final YooseeVideoAndVoiceSetFragment fragment;

    private VideoSetClickListener(YooseeVideoAndVoiceSetFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(YooseeVideoAndVoiceSetFragment fragment) {
        return new VideoSetClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        YooseeVideoAndVoiceSetFragment.handleClick(fragment, view);
    }
}
