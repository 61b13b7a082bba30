/*
 * Runnable that calls DeviceBindCatEyeActivity.onBindTask5600 with the activity given to create,
 * on whatever thread or handler runs it.
 */
package com.brirebex.smarthome.wifiapp.cateye.bind;

final class BindTask5600Runnable implements Runnable {

    private final DeviceBindCatEyeActivity activity;

    private BindTask5600Runnable(DeviceBindCatEyeActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(DeviceBindCatEyeActivity activity) {
        return new BindTask5600Runnable(activity);
    }

    @Override
    public void run() {
        DeviceBindCatEyeActivity.onBindTask5600(activity);
    }
}
