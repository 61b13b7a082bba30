/*
 * An Rx Action1 that casts each emission to Bitmap and hands it to
 * BaseVideoUiFragment.handleBitmap with the captured fragment.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.graphics.Bitmap;

import rx.functions.Action1;

final class BitmapResultAction implements Action1 {

    private final BaseVideoUiFragment fragment;

    private BitmapResultAction(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(BaseVideoUiFragment fragment) {
        return new BitmapResultAction(fragment);
    }

    @Override
    public void call(Object o) {
        // An emission that is not a Bitmap fails here with a ClassCastException.
        BaseVideoUiFragment.handleBitmap(fragment, (Bitmap) o);
    }
}
