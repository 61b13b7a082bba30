/*
 * Per-row click listener that captures the timer adapter and the row's view holder at creation. On
 * a click it passes both, with the clicked View, to the static TimerAdapter.onItemClick.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
    private final DeviceSetTimerFragment.TimerAdapter owner;
    /**
     * Fixed at creation, so the listener always refers to this same holder object even if the
     * holder is rebound.
     */
    private final DeviceSetTimerFragment.TimerViewHolder handler;

    private ViewClickListener(DeviceSetTimerFragment.TimerAdapter owner, DeviceSetTimerFragment.TimerViewHolder handler) {
        this.owner = owner;
        this.handler = handler;
    }

    public static View.OnClickListener create(DeviceSetTimerFragment.TimerAdapter owner, DeviceSetTimerFragment.TimerViewHolder handler) {
        return new ViewClickListener(owner, handler);
    }

    @Override
    public void onClick(View view) {
        DeviceSetTimerFragment.TimerAdapter.onItemClick(owner, handler, view);
    }
}
