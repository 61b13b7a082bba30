/*
 * An Action1 that casts each received value to an Intent and passes it, with the held fragment, to
 * YooseeRecordFileFragment.handleRecordIntent. Any other type throws ClassCastException before
 * that method runs.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Intent;

import rx.functions.Action1;

final class RecordIntentAction implements Action1 {
    private final YooseeRecordFileFragment fragment;

    private RecordIntentAction(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static Action1 create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordIntentAction(yooseeRecordFileFragment);
    }

    @Override
    public void call(Object obj) {
        YooseeRecordFileFragment.handleRecordIntent(this.fragment, (Intent) obj);
    }
}
