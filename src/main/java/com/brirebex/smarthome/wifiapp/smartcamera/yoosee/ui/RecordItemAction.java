/*
 * A stateless Action2 that casts its two arguments to a ViewHolder and a YooseeRecordFile and
 * passes them to the static YooseeRecordFileFragment.bindRecordItem.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeRecordFile;

import rx.functions.Action2;

final class RecordItemAction implements Action2 {
    /**
     * It holds no fragment, so one shared instance serves every caller and create returns that
     * same object each time.
     */
    private static final RecordItemAction instance = new RecordItemAction();

    private RecordItemAction() {
    }

    public static Action2 create() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        YooseeRecordFileFragment.bindRecordItem((ViewHolder) obj, (YooseeRecordFile) obj2);
    }
}
