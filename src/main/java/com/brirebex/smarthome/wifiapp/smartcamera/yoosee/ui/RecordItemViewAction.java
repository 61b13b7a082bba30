/*
 * An Action4 that casts its four arguments, in order, to ViewGroup, View, YooseeRecordFile and
 * Integer. It forwards them, after the held fragment, to
 * YooseeRecordFileFragment.onRecordItemView.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeRecordFile;

import rx.functions.Action4;

final class RecordItemViewAction implements Action4 {
    private final YooseeRecordFileFragment fragment;

    private RecordItemViewAction(YooseeRecordFileFragment yooseeRecordFileFragment) {
        this.fragment = yooseeRecordFileFragment;
    }

    public static Action4 create(YooseeRecordFileFragment yooseeRecordFileFragment) {
        return new RecordItemViewAction(yooseeRecordFileFragment);
    }

    @Override
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // A null Integer passes the cast unchanged. A wrong type in any position throws
        // ClassCastException before the fragment is reached.
        YooseeRecordFileFragment.onRecordItemView(this.fragment, (ViewGroup) obj, (View) obj2, (YooseeRecordFile) obj3, (Integer) obj4);
    }
}
