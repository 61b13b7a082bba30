/*
 * Callbacks a ProgressSubscriber delivers: start, each result, or a coded error.
 */
package com.cydara.callback;

public interface ProgressListener<T> {
    void  onStart();

    void onNext(T t);
    void onError(String code,Throwable e);
}
