/*
 * Pull-to-refresh handler that reads presenter3 from its fragment when the gesture fires, so it
 * uses whatever presenter setupList last stored.
 */
package com.brirebex.smarthome.wifiapp.device;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LogsFragment fragment;

    private RefreshListener(LogsFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(LogsFragment fragment) {
        return new RefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.presenter3.loadPage(true);
    }
}
