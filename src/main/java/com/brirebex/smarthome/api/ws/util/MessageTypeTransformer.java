/*
 * Narrows an RxJava stream of mixed objects to one class: forType builds the transformer, and call
 * applies ofType, which drops items of other classes and casts the rest.
 */
package com.brirebex.smarthome.api.ws.util;

import rx.Observable;

/**
 * Keeps only the items of one class, cast to it.
 */
public final class MessageTypeTransformer<T> implements Observable.Transformer<Object, T> {
    private final Class<T> type;

    private MessageTypeTransformer(Class<T> type) {
        this.type = type;
    }

    public static <T> MessageTypeTransformer<T> forType(Class<T> type) {
        return new MessageTypeTransformer<>(type);
    }

    @Override
    public Observable<T> call(Observable<Object> observable) {
        return observable.ofType(type);
    }
}
