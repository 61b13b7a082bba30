/*
 * RxJava map function that carries a fragment and a BriteDatabase; each emitted
 * IrBaseOptionIrIndex is passed with both of them to IrDevMatchBaseFragment.mapOptionIndex, and
 * that method's return value is emitted.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseOptionIrIndex;
import com.squareup.sqlbrite.BriteDatabase;

import rx.functions.Func1;

final class OptionIndexMapFunc implements Func1 {
    private final IrDevMatchBaseFragment fragment;
    /**
     * Captured once at creation and reused for every item, so each emission queries through the
     * same database handle.
     */
    private final BriteDatabase database;

    private OptionIndexMapFunc(IrDevMatchBaseFragment fragment, BriteDatabase database) {
        this.fragment = fragment;
        this.database = database;
    }

    public static Func1 create(IrDevMatchBaseFragment fragment, BriteDatabase database) {
        return new OptionIndexMapFunc(fragment, database);
    }

    @Override
    public Object call(Object o) {
        return IrDevMatchBaseFragment.mapOptionIndex(fragment, database, (IrBaseOptionIrIndex) o);
    }
}
