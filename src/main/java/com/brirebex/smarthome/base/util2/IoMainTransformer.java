/*
 * Moves the subscription work of any Observable onto the io scheduler and the delivery of its
 * items onto the Android main thread.
 */
package com.brirebex.smarthome.base.util2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class IoMainTransformer implements Observable.Transformer {

    private static final IoMainTransformer INSTANCE = new IoMainTransformer();

    private IoMainTransformer() {
    }

    /**
     * One raw-typed instance serves every element type; the unchecked cast holds because call
     * never touches the items and only rewires schedulers.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> getInstance() {
        return (Observable.Transformer<T, T>) INSTANCE;
    }

    @Override
    public Object call(Object o) {
        Observable<?> observable = (Observable<?>) o;

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
