/*
 * Shared stateless function that turns each incoming Boolean into a one-item Observable, so a
 * Boolean stream can be passed through flatMap.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.Observable;
import rx.functions.Func1;

final class BooleanToObservable implements Func1
{
    private static final BooleanToObservable INSTANCE = new BooleanToObservable();

    private BooleanToObservable()
    {
    }

    public static Func1 getInstance()
    {
        return INSTANCE;
    }

    public Object call(Object param)
    {
        // An argument that is not a Boolean fails here with ClassCastException.
        return Observable.just((Boolean) param);
    }
}
