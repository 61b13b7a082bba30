/*
 * RxJava map function that hands each emitted database Cursor, with the captured fragment, to
 * IrDevMatchBaseFragment.mapCursor and emits whatever that static method returns.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.database.Cursor;

import rx.functions.Func1;

final class CursorMapFunc implements Func1 {
    private final IrDevMatchBaseFragment fragment;

    private CursorMapFunc(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(IrDevMatchBaseFragment fragment) {
        return new CursorMapFunc(fragment);
    }

    @Override public Object call(Object o) {
        // A non-Cursor item throws ClassCastException here, which RxJava's map step turns into an
        // error on the stream.
        return IrDevMatchBaseFragment.mapCursor(fragment, (Cursor) o);
    }
}
