/*
 * Reusable Rx transformer for compose that applies TimerDialog.applyTimer to a Long stream; it is
 * stateless, so getInstance returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.Observable;

final class TimerTransformer implements Observable.Transformer<Long, Long> {
    private static final TimerTransformer INSTANCE = new TimerTransformer();

    private TimerTransformer() {
    }

    public static Observable.Transformer<Long, Long> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Long> call(Observable<Long> longObservable) {
        return TimerDialog.applyTimer(longObservable);
    }
}
