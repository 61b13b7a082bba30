/*
 * A Func1 that casts its input to an Observable and hands it, with the held fragment, to
 * YooseeRecordFileFragment.fetchRecords, returning that method's result. A non-Observable input
 * fails here with ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.Observable;
import rx.functions.Func1;

final class RecordFetchFunc implements Func1 {
    private final YooseeRecordFileFragment fragment;

    private RecordFetchFunc(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static Func1 create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordFetchFunc(yooseeRecordFileFragment);
    }

    @Override
    public Object call(Object obj) {
        return YooseeRecordFileFragment.fetchRecords(this.fragment, (Observable) obj);
    }
}
