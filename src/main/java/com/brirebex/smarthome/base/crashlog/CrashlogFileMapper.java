/*
 * Rx Func1 that sends each emitted File to CrashlogManager.mapFile, together with the
 * CrashlogManager captured by create, and returns the result as an untyped Object.
 */
package com.brirebex.smarthome.base.crashlog;

import java.io.File;

import rx.functions.Func1;

final class CrashlogFileMapper implements Func1 {
    private final CrashlogManager helper;

    private CrashlogFileMapper(CrashlogManager helper) {
        this.helper = helper;
    }

    public static Func1 create(CrashlogManager helper) {
        return new CrashlogFileMapper(helper);
    }

    @Override
    public Object call(Object file) {
        // Any emitted item that is not a File makes this cast throw ClassCastException.
        return CrashlogManager.mapFile(helper, (File) file);
    }
}
