package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import rx.functions.Func0;

/**
 * Stateless singleton; every call returns true, so the long press is consumed.
 */
final class SupplierFunc implements Func0 {
    private static final SupplierFunc INSTANCE = new SupplierFunc();

    private SupplierFunc() { }

    public static Func0 getInstance() {
        return INSTANCE;
    }

    @Override public Object call() {
        return Boolean.TRUE;
    }

}
