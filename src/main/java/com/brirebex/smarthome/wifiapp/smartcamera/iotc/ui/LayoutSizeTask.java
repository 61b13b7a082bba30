/*
 * Runnable that carries four ints to MonitorEventAdapter.applyLayoutSize, so the call can be
 * posted and run later with the values fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

final class LayoutSizeTask implements Runnable {
    private final int fourth;
    private final int second;
    private final int third;

    private final int width;
    private final MonitorEventAdapter owner;

    private LayoutSizeTask(MonitorEventAdapter owner, int w, int fourth, int second, int third) {
        this.owner = owner;
        this.width = w;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    public static Runnable create(MonitorEventAdapter owner, int w, int fourth, int second, int third) {
        return new LayoutSizeTask(owner, w, fourth, second, third);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The ints go out in the same order the factory takes them after the owner, so callers
        // must supply them in applyLayoutSize's order.
        this.owner.applyLayoutSize(this.width, this.fourth, this.second, this.third);
    }
}
