/*
 * Adapts a YooseePlayCallbackFragment to View.OnClickListener. Each click goes straight to the
 * fragment's own onClick with the same view, so all click handling stays in the fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    private final YooseePlayCallbackFragment fragment;

    private PlayClickListener(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        this.fragment = yooseePlayCallbackFragment;
    }

    /**
     * Each call builds a new listener bound to the given fragment.
     */
    public static View.OnClickListener create(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        return new PlayClickListener(yooseePlayCallbackFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
