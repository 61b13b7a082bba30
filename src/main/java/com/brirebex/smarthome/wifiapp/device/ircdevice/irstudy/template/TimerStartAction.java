/*
 * Starts when irControl finishes with true, and polls MeasureReadyFunc every 250 ms until the
 * first cell has been measured. takeFirst stops the polling at the first success. SizedAdapterFunc
 * then yields the adapter, or null when a size is zero. After 120 ms, SelectionUpdateAction
 * rebinds the learned cells on the main thread. The chain is bound to the owner's destroy, and
 * errors are printed.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

final class TimerStartAction implements Action1 {
    private final Template1Fragment owner;

    private TimerStartAction(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Action1 create(Template1Fragment owner) {
        return new TimerStartAction(owner);
    }

    @Override
    public void call(Object o) {
        // A false value starts no polling, and a null value throws on unboxing.
        boolean good = (boolean) o;
        if(good){
            Observable.interval(250, TimeUnit.MILLISECONDS)
                    .timeout(2, TimeUnit.SECONDS)
                    .takeFirst(MeasureReadyFunc.create(owner))
                    .map(SizedAdapterFunc.create(owner))
                    .delay(120, TimeUnit.MILLISECONDS)
                    .compose(owner.bindUntilDestroy2())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SelectionUpdateAction.create(owner), StackTraceAction.getInstance());
        }
    }
}
