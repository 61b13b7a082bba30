/*
 * An Action0 bound to one YooseeRecordFileFragment. Its call forwards that fragment to the static
 * YooseeRecordFileFragment.clearRecords, so the step can go to Rx operators that take an Action0.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action0;

final class RecordClearAction implements Action0 {
    private final YooseeRecordFileFragment fragment;

    private RecordClearAction(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static Action0 create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordClearAction(yooseeRecordFileFragment);
    }

    @Override
    public void call() {
        YooseeRecordFileFragment.clearRecords(this.fragment);
    }
}
