/*
 * Deferred action that, when run, sets the title passed to of on the IrDeviceStudyActivity passed
 * to of; both are captured when the action is created.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action0;

final class SetTitleAction implements Action0 {
    private final IrDeviceStudyActivity activity;
    private final String title;

    private SetTitleAction(IrDeviceStudyActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public static Action0 of(IrDeviceStudyActivity activity, String title) {
        return new SetTitleAction(activity, title);
    }

    @Override
    public void call() {
        activity.setTitle(title);
    }
}
