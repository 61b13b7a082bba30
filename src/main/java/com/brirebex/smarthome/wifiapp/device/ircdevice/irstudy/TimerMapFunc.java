/*
 * Stateless Rx mapping that turns each Long into display text through TimerDialog.toTimerText; one
 * shared instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Func1;

final class TimerMapFunc implements Func1<Long, String> {
    private static final TimerMapFunc INSTANCE = new TimerMapFunc();

    private TimerMapFunc() {
    }

    public static Func1<Long, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Long aLong) {
        return TimerDialog.toTimerText(aLong);
    }
}
