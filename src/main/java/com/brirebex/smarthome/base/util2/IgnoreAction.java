/*
 * A shared, stateless onNext handler that discards every item, for streams where only completion
 * or error matters.
 */
package com.brirebex.smarthome.base.util2;

import rx.functions.Action1;

final class IgnoreAction implements Action1<Object> {

    private static final IgnoreAction INSTANCE = new IgnoreAction();

    private IgnoreAction(){}

    public static Action1<Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        //ignore
    }
}
