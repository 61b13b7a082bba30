/*
 * Adapts an Rx subscription to a ProgressListener. notifyStart posts onStart through
 * ProgressHandler, and onNext resets ApiManager's host config before delivering the result.
 * onError maps each failure to a string code and marks the current host used. onNext, onError and
 * onCompleted all call release first.
 */
package com.cydara.callback;

import android.util.Log;

import com.cydara.api.ApiManager;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {
    private ProgressListener listener;
    private ProgressHandler handler;

    public ProgressSubscriber(ProgressListener result) {
        super();
        this.listener = result;
        handler =new ProgressHandler(result);
    }


    public void release(){
        if(!this.isUnsubscribed()){
            this.unsubscribe();
            Log.e("dbg","is gc");
            System.gc();
        }
    }

    public  void notifyStart(){
        if(handler!=null)
            handler.obtainMessage(1).sendToTarget();
    }
    @Override
    public void onCompleted() {
        release();
    }

    @Override
    public void onError(Throwable e) {
        release();
        try {
            // a numeric message is a server error code
            Integer.valueOf(e.getMessage());
                if (listener!=null)
                    listener.onError(e.getMessage(),e);
        }catch (Exception e1){
            // SocketTimeoutException is not a SocketException subtype, so both are checked.
            // Network failures report 998 and anything else reports -2.
            if (e instanceof java.net.SocketException||e instanceof java.net.SocketTimeoutException) {
                ApiManager.getInstance().getConfig().markSelectedUsed();
                if (listener!=null)
                    listener.onError("998",e);
            }else {
                Log.e("ProgressSubscriber", "Throwable:" + e.toString());
                ApiManager.getInstance().getConfig().markSelectedUsed();
                if (listener!=null)
                    listener.onError("-2",e);

            }
        }
    }

    @Override
    public void onNext(T t) {
        ApiManager.getInstance().getConfig().reset();
        release();
        if (listener!=null)
            listener.onNext(t);
    }
}
