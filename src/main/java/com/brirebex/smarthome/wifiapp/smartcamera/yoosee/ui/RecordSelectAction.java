/*
 * An Action2 that casts its arguments to a ViewHolder and an Integer and forwards them, after the
 * held fragment, to YooseeRecordFileFragment.selectRecord. Unlike RecordItemAction it needs the
 * fragment, so each create call builds a new instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class RecordSelectAction implements Action2 {
    private final YooseeRecordFileFragment fragment;

    private RecordSelectAction(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static Action2 create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordSelectAction(yooseeRecordFileFragment);
    }

    @Override
    public void call(Object obj, Object obj2) {
        YooseeRecordFileFragment.selectRecord(this.fragment, (ViewHolder) obj, (Integer) obj2);
    }
}
