/*
 * Stateless shared function returning true for any input; it turns each connect signal into a
 * connection request.
 */
package com.brirebex.smarthome.api.ws.presenter;

import rx.functions.Func1;

final class AlwaysTrueFunc implements Func1 {
    private static final AlwaysTrueFunc INSTANCE = new AlwaysTrueFunc();

    private AlwaysTrueFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return true;
    }
}
