/*
 * Completion callback for the search Observable: when the polling stream ends, it logs and closes
 * the BroadcastSearcher's selector and channel, which frees the bound local port.
 */
package com.brirebex.smarthome.device.pairing;

import android.util.Log;

import rx.functions.Action0;

final class SearchCompletedAction implements Action0 {

    private final WifiDeviceHelper.BroadcastSearcher searcher;

    private SearchCompletedAction(WifiDeviceHelper.BroadcastSearcher searcher) {
        this.searcher = searcher;
    }

    public static Action0 create(WifiDeviceHelper.BroadcastSearcher searcher) {
        return new SearchCompletedAction(searcher);
    }

    @Override
    public void call() {
        Log.e("search", "complete");
        searcher.close();
    }
}
