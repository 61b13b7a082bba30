/*
 * RxJava map function that passes each emitted Cursor, with the captured fragment, to
 * IrDevMatchBaseFragment.cursorToList and emits the value that method builds from it.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.database.Cursor;

import rx.functions.Func1;

final class CursorToListFunc implements Func1 {
    private final IrDevMatchBaseFragment fragment;

    private CursorToListFunc(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(IrDevMatchBaseFragment fragment) {
        return new CursorToListFunc(fragment);
    }

    @Override
    public Object call(Object o) {
        // A non-Cursor item fails this cast, and map turns that into a stream error.
        return IrDevMatchBaseFragment.cursorToList(fragment, (Cursor) o);
    }
}
