/*
 * Long-press handler that casts the position argument to Integer, asks the fragment to confirm
 * deleting that entry, and then returns Boolean true to the adapter.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import rx.functions.Func4;

final class ItemLongClickFunc implements Func4 {
    private final CaptureHistoryFragment fragment;

    private ItemLongClickFunc(CaptureHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Func4 create(CaptureHistoryFragment fragment) {
        return new ItemLongClickFunc(fragment);
    }

    @Override
    public Object call(Object parent, Object view, Object data, Object position) {
        fragment.confirmDelete((Integer) position);
        return true;
    }
}
