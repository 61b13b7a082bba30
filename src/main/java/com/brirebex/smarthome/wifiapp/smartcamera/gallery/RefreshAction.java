/*
 * Swipe-to-refresh handler that restarts the fragment's loader under the same id startMediaScan
 * used, so the old loader is replaced and the directory is scanned again; onLoadFinished then
 * hides the spinner.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    private final CaptureHistoryFragment fragment;

    private RefreshAction(CaptureHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CaptureHistoryFragment fragment) {
        return new RefreshAction(fragment);
    }

    @Override
    public void onRefresh() {
        int keyHistory = "SelectCapture".hashCode();
        fragment.loaderManager.restartLoader(keyHistory, null, fragment.getLoaderCallbacks());
    }
}
