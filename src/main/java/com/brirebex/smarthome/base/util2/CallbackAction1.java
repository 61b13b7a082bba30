/*
 * Adapts an Action0 to an Action1 that ignores its argument, so a no-argument callback can be
 * passed to subscribe; a null action does nothing, and exceptions it throws are printed instead of
 * rethrown.
 */
package com.brirebex.smarthome.base.util2;

import rx.functions.Action0;
import rx.functions.Action1;

final class CallbackAction1 implements Action1<Object> {

    private final Action0 action;

    private CallbackAction1(Action0 action) {
        this.action = action;
    }

    public static Action1<Object> of(Action0 action) {
        return new CallbackAction1(action);
    }

    @Override
    public void call(Object t) {
        if (null != action) {
            try {
                action.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
