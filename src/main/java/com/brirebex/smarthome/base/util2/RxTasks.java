package com.brirebex.smarthome.base.util2;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RxTasks {

    public static final String TAG = RxTasks.class.getSimpleName();

    /**
     * 为app标题栏设置背景
     *
     * @param view         要设置背景的view
     * @param lineColorRes 绘制的线条颜色
     * @param lineHeight   绘制线条终点的y坐标(px)
     */
    public static void setLineBackground(View view, int lineColorRes, int lineHeight) {
        // The line background is rebuilt and set again every time o emits.
        Observable<Void> o = RxView.attaches(view);
        o.subscribe(LineBackgroundAction.of(lineColorRes, lineHeight, view));
    }

    /**
     * 延迟delay毫秒执行action
     *
     * @param delay  毫秒
     * @param action Action
     */
    public static Subscription runDelayed(long delay, Action0 action) {

        // just(null) emits one item, so the action runs once after the delay, on a background
        // thread rather than the main thread. Exceptions from the action are caught in
        // CallbackAction1, and ErrorLogAction only sees stream errors.
        Subscription subscription = Observable.just(null)
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(CallbackAction1.of(action), ErrorLogAction.getInstance());

        // Unsubscribing before the delay elapses stops the action from running.
        return subscription;
    }

    /**
     * 延迟delay毫秒后在主线程执行action
     *
     * @param delay  毫秒
     * @param action Action
     */
    public static Subscription runDelayedOnMain(long delay, Action0 action) {

        // empty() emits no items, so the action is tied to completion, which arrives on the main
        // thread after the delay. An exception from the action reaches PrintStackTraceAction.
        Subscription subscription = Observable.empty()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(action)
                .subscribe(IgnoreAction.getInstance(), PrintStackTraceAction.getInstance());

        return subscription;
    }

    /**
     * 安静地取消订阅
     *
     * @param subscription
     */
    public static void unsubscribeQuietly(Subscription subscription) {
        // Null and already-unsubscribed subscriptions are ignored, so calling this repeatedly is
        // harmless.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Transform a Observable by applying a particular Transformer function.
     * <p/>
     * Observable<R> to = from.compose(observable -> {
     * <p/>
     * return observable.subscribeOn(Schedulers.io())
     * .observeOn(AndroidSchedulers.mainThread());
     * }
     *
     * @see Observable#compose(Transformer)
     */
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        // One shared instance serves every element type T.
        return IoMainTransformer.getInstance();
    }

    /**
     * Same transformer as {@link #ioToMainTransformer()}.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return ioToMainTransformer();
    }

    /**
     * Same as {@link #unsubscribeQuietly(Subscription)}.
     */
    public static void unsubscribe(Subscription subscription) {
        unsubscribeQuietly(subscription);
    }
}
