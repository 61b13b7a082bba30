/*
 * onReceive ignores every action except close-system-dialogs, reads the "reason" extra once, and
 * calls each registered listener's home or recent apps hook. Any other reason, including a missing
 * one, reaches no listener.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the system's close-dialogs broadcast and tells its listeners whether the home key or
 * the recent apps key was pressed. It is registered by the screen that listens.
 */
public class CloseDialogReceiver extends BroadcastReceiver {

    public interface CloseDialogListener {
        void onRecentApps();

        void onHomePressed();
    }

    /**
     * A copy-on-write list iterates over a snapshot, so a listener added while a broadcast is
     * being dispatched does not disturb that loop.
     */
    private final List<CloseDialogListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(CloseDialogListener listener) {
        // Null and already-registered listeners are skipped, so each listener is called at most
        // once per broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra("reason");
        for (CloseDialogListener listener : listeners) {
            // TextUtils.equals accepts a null reason and simply matches neither branch.
            if (TextUtils.equals(reason, "homekey")) {
                listener.onHomePressed();
            } else if (TextUtils.equals(reason, "recentapps")) {
                listener.onRecentApps();
            }
        }
    }
}
