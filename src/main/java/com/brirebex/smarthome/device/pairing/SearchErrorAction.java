/*
 * Error callback for the search Observable: it treats its argument as the Throwable that doOnError
 * passes in, logs it and closes the BroadcastSearcher's selector and channel.
 */
package com.brirebex.smarthome.device.pairing;

import android.util.Log;

import rx.functions.Action1;

final class SearchErrorAction implements Action1 {

    private final WifiDeviceHelper.BroadcastSearcher searcher;

    private SearchErrorAction(WifiDeviceHelper.BroadcastSearcher searcher) {
        this.searcher = searcher;
    }

    public static Action1 create(WifiDeviceHelper.BroadcastSearcher searcher) {
        return new SearchErrorAction(searcher);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("search", "", throwable);
        searcher.close();
    }
}
