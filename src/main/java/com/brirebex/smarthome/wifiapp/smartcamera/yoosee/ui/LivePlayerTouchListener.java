/*
 * Routes touch events to the video fragment by passing the fragment, view and event to the static
 * handleTouch. Its boolean result tells Android whether the touch was consumed.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.MotionEvent;
import android.view.View;

final class LivePlayerTouchListener implements View.OnTouchListener {
    private final YooseeVideoFragment live;

    private LivePlayerTouchListener(YooseeVideoFragment live) {
        this.live = live;
    }

    public static View.OnTouchListener of(YooseeVideoFragment live) {
        return new LivePlayerTouchListener(live);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return YooseeVideoFragment.handleTouch(live, view, event);
    }
}
