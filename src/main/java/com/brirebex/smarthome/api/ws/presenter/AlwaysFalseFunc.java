/*
 * Stateless shared function returning false for any input; the presenter maps disconnect signals
 * through it into connection-request values.
 */
package com.brirebex.smarthome.api.ws.presenter;

import rx.functions.Func1;

final class AlwaysFalseFunc implements Func1 {
    private static final AlwaysFalseFunc INSTANCE = new AlwaysFalseFunc();

    private AlwaysFalseFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return false;
    }
}
