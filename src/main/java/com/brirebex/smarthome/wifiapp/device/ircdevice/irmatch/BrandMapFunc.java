/*
 * Adapts an RxJava map step to the fragment: each emitted IrBaseBrand is passed, with the captured
 * fragment, to the static IrDevMatchBaseFragment.mapBrand, and that method's result is emitted
 * downstream.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseBrand;

import rx.functions.Func1;

final class BrandMapFunc implements Func1 {
    private final IrDevMatchBaseFragment fragment;

    private BrandMapFunc(IrDevMatchBaseFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1 create(IrDevMatchBaseFragment fragment) {
        return new BrandMapFunc(fragment);
    }

    @Override public Object call(Object o) {
        return IrDevMatchBaseFragment.mapBrand(fragment, (IrBaseBrand) o);
    }
}
