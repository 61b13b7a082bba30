/*
 * Turns bind-step events into a progress value from 0 to 100 and reports it to a
 * SmartLinkListener. start resets everything, creates eventSubject and combines it with a 3-second
 * interval, so progress moves on each tick once a step has been emitted. The emit methods push
 * steps 0, 1 and 2 into the subject, or fail it. Listener calls happen on the Android main thread.
 * A value of 100, completion or an error ends the run, and stop releases the subscriptions. Call
 * start before emitting, because each emit is ignored while eventSubject is null.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

public class SmartLinker {

    /**
     * Callbacks arrive on the Android main thread because of observeOn in start. Progress values
     * are in the range 0 to 95, or -1.
     */
    public interface SmartLinkListener {
        void onProgress(int progress);

        void onSuccess();

        void onError();
    }

    /**
     * The listener is public and read at each callback, so it can be swapped mid-run. A null
     * listener means the callbacks report nothing.
     */
    public SmartLinkListener listener;
    public void setListener(SmartLinkListener listener) {
        this.listener = listener;
    }

    public static SmartLinker create() {
        return new SmartLinker();
    }

    /**
     * Carries the combined progress stream, the only subscription that calls the listener.
     */
    Subscription progressSubscription;

    /**
     * Created fresh by each start and still null before the first one. stop does not clear it, so
     * emits after stop reach the old subject, which has no progress subscriber left.
     */
    PublishSubject<Integer> eventSubject;

    Subscription eventSubscription;
    /**
     * Observable.interval starts a separate timer for each subscriber. Cancelling this logging
     * subscription therefore leaves the timer that feeds progressSubscription running.
     */
    Subscription intervalSubscription;

    /**
     * Each subscription is cancelled only if it is still active and is then nulled. A repeated
     * call, or a call before start, changes nothing more.
     */
    public void stop() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
        unsubscribeInterval();
    }

    /**
     * Cancels only the logging interval. progressSubscription and eventSubscription keep their
     * references.
     */
    final void unsubscribeInterval() {
        if (intervalSubscription != null && !intervalSubscription.isUnsubscribed()) {
            intervalSubscription.unsubscribe();
            intervalSubscription = null;
        }
    }

    public void start() {
        // Ends any previous run first, so two runs never feed the same listener at once.
        stop();
        eventSubject = PublishSubject.create();

        // Ticks count 0, 1, 2 and so on, one every 3 seconds. The first tick comes after 3
        // seconds, so nothing is reported before it even though step 0 is emitted at once.
        Observable<Long> interval = Observable.interval(3, TimeUnit.SECONDS);

        // combineLatest emits only after both sources have a value. From then on it emits on every
        // tick or event, pairing that value with the other source's latest.
        progressSubscription = Observable.combineLatest(eventSubject , interval, new Func2<Integer, Long, Integer>() {

            // These fields live in this Func2 instance, so each start call begins with fresh step
            // start counts.
            long zeroStart;
            boolean firstZero = true;

            long oneStart;
            boolean firstOne = true;

            @Override
            public Integer call(Integer event, Long count) {
                return this.computeProgress(event, count);
            }

            // Step 0 ramps from 0 to 45, step 1 from 50 to 95, step 2 is 100; other events give -1.
            public Integer computeProgress(Integer event, Long count) {
                int result;
                Log.e("startSmartLinker", "count=" + count + " evnets=" + event);
                switch (event) {
                    // Example: if step 0 is first seen at count 2, zeroStart is 2. Count 5 gives
                    // (5-2)*5 = 15, count 11 gives 45, and count 12 gives 50, which is capped at
                    // 45.
                    case 0:
                        if (firstZero) {
                            firstZero = false;
                            zeroStart = count;
                        }
                        result = (int) (count - zeroStart) * 5;
                        if (result < 0) {
                            result = 0;
                        } else if (result > 45) {
                            result = 45;
                        }
                        break;
                    // The first combination with step 1 uses the latest count as oneStart and
                    // reports 50 at once. Example: with oneStart 7, count 8 gives 55, count 16
                    // gives 95, and count 17 is capped at 95.
                    case 1:
                        if (firstOne) {
                            firstOne = false;
                            oneStart = count;
                            result = 50;
                            break;
                        }
                        result = (int) (count - oneStart) * 5 + 50;
                        if (result < 0) {
                            result = 50;
                        } else if (result > 95) {
                            result = 95;
                        }
                        break;
                    case 2:
                        // Step 2 gives 100 as soon as it arrives, provided the interval has
                        // already ticked once.
                        result = 100;
                        break;
                    default:
                        result = -1;
                        break;
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(

                i -> {
                    Log.e("startSmartLinker", "progress" + i);
                    // A value of 100 stops all subscriptions and reports onSuccess; -1 from an unknown
                    // step still goes to onProgress.
                    if (i >= 100) {
                        // stop runs before onSuccess. A listener that calls start again from
                        // onSuccess therefore keeps its new subscriptions instead of having them
                        // cancelled afterwards.
                        stop();
                        if (this.listener != null) {
                            Log.e("startSmartLinker", "onSuccess");
                            this.listener.onSuccess();
                        }
                    } else if (this.listener != null) {
                        this.listener.onProgress(i);
                    }

                },

                e -> {
                    // Only the logging interval is cancelled here. The other two subscriptions
                    // keep their fields until the next stop or start.
                    unsubscribeInterval();
                    if (this.listener != null) {
                        Log.e("startSmartLinker", e.getMessage());
                        this.listener.onError();
                    }

                },

                () -> {  //当所有的任务都完成时
                    // Completion also reports onSuccess, just as a value of 100 does, but it
                    // cancels only the logging interval instead of calling stop.
                    unsubscribeInterval();
                    if (this.listener != null) {
                        Log.e("startSmartLinker", "onSuccess end");
                        this.listener.onSuccess();
                    }

                });

        // A second, independent timer that only logs ticks and does not feed progress.
        intervalSubscription = interval.subscribe(l -> Log.e("interval", "interval: l = " + l));

        // Logs each event, error and completion seen on the subject, without affecting progress.
        eventSubscription = eventSubject.subscribe(

                integer -> Log.e("events", "bus: i = " + integer),

                throwable -> Log.e("events", "bus", throwable),

                () -> Log.e("events", "bus:onCompleted")
        );

        // This comes last, after progressSubscription exists, because a PublishSubject does not
        // replay and an earlier event would be lost.
        emitStepZero();
    }

    /**
     * Does nothing before the first start.
     */
    public void emitStepZero() {
        if (eventSubject != null) {
            // Subscribing the subject as observer forwards this one onNext. The source never
            // completes, so the subject stays open for later steps.
            Observable.<Integer>create(subscriber -> subscriber.onNext(0)).subscribe(
                    eventSubject);
        }
    }

    public void emitStepOne() {
        if (eventSubject != null) {
            Observable.<Integer>create(subscriber -> subscriber.onNext(1)).subscribe(
                    eventSubject);
        }
    }

    /**
     * Fails the subject with an Exception whose message is "Timeout", so the progress stream ends
     * in the error callback. A failed subject accepts no further steps until start creates a new
     * one.
     */
    public void emitTimeout() {
        if (eventSubject != null) {
            Observable.<Integer>create(subscriber -> subscriber.onError(new Exception("Timeout"))).subscribe(
                    eventSubject);
        }
    }

    /**
     * Sends step 2 and then completes the subject. No later step is accepted until start creates a
     * new subject.
     */
    public void emitStepTwo() {
        if (eventSubject != null) {
            Observable.<Integer>create(subscriber -> {
                subscriber.onNext(2);
                subscriber.onCompleted();
            }).subscribe(
                    eventSubject);
        }
    }


}
