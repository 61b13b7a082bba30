/*
 * A click listener that forwards each click, with the clicked view and the VideoSetActivity bound
 * at creation, to the static VideoSetActivity.onNavigationClick.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;

final class VideoSetClickAction implements View.OnClickListener {

    private final VideoSetActivity activity;

    private VideoSetClickAction(VideoSetActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoSetActivity activity) {
        return new VideoSetClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        VideoSetActivity.onNavigationClick(activity, view);
    }
}
