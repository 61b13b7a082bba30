/*
 * A Handler callback that routes every Message to BaseVideoUiFragment.handleUiMessage for its
 * bound fragment and returns that result; under the Handler contract, returning true stops the
 * Handler's own handleMessage from running.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.os.Handler;
import android.os.Message;

final class VideoUiFragmentMessageHandler implements Handler.Callback {

    private final BaseVideoUiFragment fragment;

    private VideoUiFragmentMessageHandler(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Handler.Callback create(BaseVideoUiFragment fragment) {
        return new VideoUiFragmentMessageHandler(fragment);
    }

    @Override
    public boolean handleMessage(Message message) {
        return BaseVideoUiFragment.handleUiMessage(fragment, message);
    }
}
