/*
 * Sends every message of the fragment's handler to onRepeatTick; returning false lets the
 * Handler's own handleMessage run afterwards as well.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.os.Handler;
import android.os.Message;

final class MatchMessageCallback implements Handler.Callback {

    private final IrDevMatchBaseFragment fragment;

    private MatchMessageCallback(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Handler.Callback create(IrDevMatchBaseFragment fragment) {
        return new MatchMessageCallback(fragment);
    }

    @Override
    public boolean handleMessage(Message msg) {
        fragment.onRepeatTick(msg);
        return false;
    }
}
