/*
 * A stateless singleton Func1 that applies RxTasks.ioToMainTransformer to whatever Observable it
 * receives. It is passed to subscribeIntents so the forwarded intents are threaded the same way as
 * the raw stream.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.Observable;
import rx.functions.Func1;

import com.brirebex.smarthome.base.util2.RxTasks;

final class ObservableComposer implements Func1 {

    private static final ObservableComposer INSTANCE = new ObservableComposer();

    private ObservableComposer() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((Observable) o).compose(RxTasks.ioToMainTransformer());
    }
}
