/*
 * Passes each Long from a timer stream to the static TimerDialog.onTick, together with the
 * TimerDialog captured by of.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class TimerTickAction implements Action1<Long> {
    private final TimerDialog dialog;

    private TimerTickAction(TimerDialog dialog) {
        this.dialog = dialog;
    }

    public static Action1<Long> of(TimerDialog dialog) {
        return new TimerTickAction(dialog);
    }

    @Override
    public void call(Long aLong) {
        TimerDialog.onTick(this.dialog, aLong);
    }
}
