/*
 * Bridges a WebSocket connection wrapper to the app through Rx subjects, with all wiring done in
 * the constructor. Connect and disconnect requests become a Boolean request state that starts at
 * false. An action on that state opens or releases the connection subscription and restarts a
 * secondary subscription. Incoming events are narrowed to RxObjectEventMessage and split by three
 * filter and mapper pairs into IR-learn, control-return and generic message streams. These are
 * PublishSubjects, so callers see only messages emitted after they subscribe.
 */
package com.brirebex.smarthome.api.ws.presenter;

import android.util.Log;

import com.appunite.websocket.rx.object.messages.RxObjectEventConn;
import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;
import com.brirebex.smarthome.api.ws.connection.WebSocketLogTags;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.api.ws.util.LogOnEachAction;
import com.brirebex.smarthome.api.ws.util.MessageTypeTransformer;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * 统一数据处理
 */

public class WebSocketPresenter {

    /**
     * Values pushed through getConnectObserver pass through connectMapper into the request state.
     */
    private final PublishSubject<Object> connectSubject = PublishSubject.create();

    private final PublishSubject<Object> disconnectSubject = PublishSubject.create();

    /**
     * Holds the latest requested state and replays it to new subscribers. It is fed by the merged
     * request stream and also exposed directly by getConnectionStateObserver.
     */
    private final BehaviorSubject<Boolean> connectionStateSubject = BehaviorSubject.create();
    /**
     * Built once in the constructor and stays cold until something subscribes to it.
     */
    private final Observable<Boolean> connectionState;

    /**
     * web配置返回
     */
    private final PublishSubject<IrLearnWebMessage> irLearnSubject = PublishSubject.create();

    /**
     * 通用消息
     */
    private final PublishSubject<Message> messageSubject = PublishSubject.create();

    /**
     * 操作返回
     */
    private final PublishSubject<ControlReturnMessage> controlReturnSubject = PublishSubject.create();

    public WebSocketPresenter(WebSocketLogTags connection, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // startWith(false) makes the first request a disconnect, so nothing connects until a later
        // true value arrives.
        Observable.merge(connectSubject.map(connectMapper()),
                disconnectSubject.map(disconnectMapper()))
                .startWith(false)
                .subscribe(connectionStateSubject);

        connectionStateSubject.subscribe(new Action1<Boolean>() {

            // These fields persist across calls of this single action and track what is currently
            // open.
            private Subscription connectSubscription;
            private Subscription secondarySubscription;

            @Override public void call(Boolean requestConnection) {
                handleConnectionState(requestConnection);
            }

            public void handleConnectionState(Boolean requestConnection) {
                Log.e("RsdWebSocketPresenter", "requestConnection = " + requestConnection);
                // The secondary subscription is cancelled on every state change, true or false, so
                // at most one is live at a time.
                if (secondarySubscription != null && !secondarySubscription.isUnsubscribed()) {
                    secondarySubscription.unsubscribe();
                    secondarySubscription = null;
                }
                if (requestConnection) {
                    // with the connectivity let's now request the connection if necessary
                    if (connectSubscription == null) {
                        connectSubscription =
                                connection.connect()
                                        .subscribeOn(subscribeScheduler)
                                        .observeOn(observeScheduler)
                                        .unsubscribeOn(subscribeScheduler)
                                        .subscribe();
                    }

                    // This restarts on every true value, unlike the connect subscription above.
                    secondarySubscription =
                            connection.startSubscription();
                    return;
                }

                // disconnect requested: clean up the connection subscription
                if (connectSubscription != null) {
                    // Resetting to null lets the next true value open a new connection.
                    connectSubscription.unsubscribe();
                    connectSubscription = null;
                }
            }
        }, ErrorLogAction.getInstance());

        // Each of the three chains subscribes to connection.events() separately. An event is
        // checked against every filter and can reach more than one stream if more than one filter
        // accepts it.
        connection.events()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .compose(MessageTypeTransformer.forType(RxObjectEventMessage.class))
                .doOnEach(LogOnEachAction.create(WebSocketLogTags.TAG, "mWebDatas"))
                .filter(irLearnFilter())
                .map(irLearnMessageMapper())
                .subscribe(irLearnSubject);

        connection.events()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .compose(MessageTypeTransformer.forType(RxObjectEventMessage.class))
                .doOnEach(LogOnEachAction.create(WebSocketLogTags.TAG, "ControlReturnMessage"))
                .filter(controlReturnFilter())
                .map(controlReturnMessageMapper())
                .subscribe(controlReturnSubject);

        // Unlike the two chains above, this chain has no logging step.
        connection.events()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .compose(MessageTypeTransformer.forType(RxObjectEventMessage.class))
                .filter(messageFilter())
                .map(messageMapper())
                .subscribe(messageSubject);

        // Maps connection events to Booleans. distinctUntilChanged drops repeats, so true, true,
        // false is emitted as true, false.
        connectionState = connection.connectionEvents()
                .map(connectionStateMapper())
                .distinctUntilChanged()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    private Func1<? super Object, Boolean> connectMapper() {
        return AlwaysTrueFunc.getInstance();
    }

    private Func1<? super Object, Boolean> disconnectMapper() {
        return AlwaysFalseFunc.getInstance();
    }

    public Observer<Object> getConnectObserver() {
        return connectSubject;
    }

    /**
     * Values pushed here reach handleConnectionState directly, bypassing the connect and
     * disconnect mappers.
     */
    public Observer<Boolean> getConnectionStateObserver() {
        return connectionStateSubject;
    }

    public Observable<IrLearnWebMessage> getIrLearnMessages() {
        return irLearnSubject;
    }

    public Observable<ControlReturnMessage> getControlReturnMessages() {
        return controlReturnSubject;
    }

    public Observable<Message> getMessages() {
        return messageSubject;
    }

    private static Func1<RxObjectEventMessage, Boolean> messageFilter() {
        return MessageFilter.getInstance();
    }

    private static Func1<RxObjectEventMessage, Message> messageMapper() {
        return MessageMapper.getInstance();
    }

    private static Func1<RxObjectEventMessage, Boolean> irLearnFilter() {
        return IrLearnFilter.getInstance();
    }

    private static Func1<RxObjectEventMessage, IrLearnWebMessage> irLearnMessageMapper() {
        return IrLearnMapper.getInstance();
    }

    private static Func1<RxObjectEventMessage, Boolean> controlReturnFilter() {
        return ControlReturnFilter.getInstance();
    }

    private static Func1<RxObjectEventMessage, ControlReturnMessage> controlReturnMessageMapper() {
        return ControlReturnMapper.getInstance();
    }

    private static Func1<RxObjectEventConn, Boolean> connectionStateMapper() {
        return ConnectionStateMapper.getInstance();
    }
}
