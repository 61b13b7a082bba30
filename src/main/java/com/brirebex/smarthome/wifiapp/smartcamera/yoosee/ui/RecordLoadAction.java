/*
 * An Action1 that casts each value to YooseeSetBean and passes it, with the held fragment, to
 * YooseeRecordFileFragment.loadRecordSet. No import names YooseeSetBean, so it resolves from this
 * package.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Action1;

final class RecordLoadAction implements Action1 {
    private final YooseeRecordFileFragment fragment;

    private RecordLoadAction(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static Action1 create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordLoadAction(yooseeRecordFileFragment);
    }

    @Override
    public void call(Object obj) {
        YooseeRecordFileFragment.loadRecordSet(this.fragment, (YooseeSetBean) obj);
    }
}
