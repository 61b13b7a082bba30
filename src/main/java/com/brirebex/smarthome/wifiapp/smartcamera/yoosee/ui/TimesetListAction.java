/*
 * RxJava Action1 that casts each emitted item to a raw List and passes it, with the bound
 * fragment, to YseeTimesetFragment.onListLoaded.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import java.util.List;

import rx.functions.Action1;

final class TimesetListAction implements Action1 {

    private final YseeTimesetFragment fragment;

    private TimesetListAction(YseeTimesetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(YseeTimesetFragment fragment) {
        return new TimesetListAction(fragment);
    }

    @Override
    public void call(Object list) {
        // The raw cast checks only that the item is a List, not what it holds.
        YseeTimesetFragment.onListLoaded(fragment, (List)list);
    }
}
