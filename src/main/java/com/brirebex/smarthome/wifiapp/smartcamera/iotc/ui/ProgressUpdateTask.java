/*
 * Runnable that calls MonitorEventAdapter.updateProgress with the index fixed at creation, so a
 * progress update can be posted and applied later.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

final class ProgressUpdateTask implements Runnable {
    private final int index;
    private final MonitorEventAdapter owner;

    private ProgressUpdateTask(MonitorEventAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Returns a new task on each call.
     */
    public static Runnable create(MonitorEventAdapter owner, int index) {
        return new ProgressUpdateTask(owner, index);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.updateProgress(this.index);
    }
}
