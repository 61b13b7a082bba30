/*
 * Adapts SwipeRefreshLayout's refresh callback to a fragment. Each onRefresh calls
 * YooseeRecordFileFragment.refreshRecords with the fragment held since creation, and nothing in
 * this class touches the layout itself.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.v4.widget.SwipeRefreshLayout;

final class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final YooseeRecordFileFragment fragment;

    private RecordRefreshListener(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordRefreshListener(yooseeRecordFileFragment);
    }

    @Override
    public void onRefresh() {
        YooseeRecordFileFragment.refreshRecords(this.fragment);
    }
}
