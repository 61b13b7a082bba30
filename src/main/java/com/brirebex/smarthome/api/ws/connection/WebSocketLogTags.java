/*
 * Runs one authenticated WebSocket session on top of WebSocketConnection. Events from connect()
 * are pushed into the events subject. The constructor listens there for AuthRetMessage replies,
 * answers an auth request with the user's token, and keeps connectedAndAuthorized holding the
 * connection after STATUS_OK. startSubscription reads that subject at each ping interval and pings
 * only while it holds a connection. Nothing flows until someone subscribes to connect(), and the
 * constructor's own subscriptions are never unsubscribed.
 */
package com.brirebex.smarthome.api.ws.connection;

import android.util.Log;

import com.appunite.websocket.rx.object.messages.RxObjectEvent;
import com.appunite.websocket.rx.object.messages.RxObjectEventConn;
import com.appunite.websocket.rx.object.messages.RxObjectEventDisconnected;
import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;
import com.brirebex.smarthome.api.ws.WebSocketConfig;
import com.brirebex.smarthome.api.ws.model.message.AuthMessage;
import com.brirebex.smarthome.api.ws.model.message.AuthRetMessage;
import com.brirebex.smarthome.api.ws.model.message.PingMessage;
import com.brirebex.smarthome.api.ws.util.MessageTypeTransformer;
import com.brirebex.smarthome.wifiapp.UserSessionManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * 长连接的会话：转发收到的事件，服务器请求鉴权时发送 token，鉴权成功后定时 ping
 */
public class WebSocketLogTags {

    public static final String TAG = "RsdWebSocket";

    /**
     * Pings come at half the read timeout, so a live connection never reaches it.
     */
    private static final long PING_INTERVAL_SECONDS = WebSocketConfig.READ_TIMEOUT_SECONDS / 2;

    private final WebSocketConnection webSocketConnection;
    private final Scheduler scheduler;

    /**
     * PublishSubject keeps no history, so subscribers to events() see only events that arrive
     * after they subscribe.
     */
    private final PublishSubject<RxObjectEvent> events = PublishSubject.create();

    /**
     * Holds the connection once the server accepted the token, and null while not authenticated.
     */
    private final BehaviorSubject<RxObjectEventConn> connectedAndAuthorized = BehaviorSubject.create((RxObjectEventConn) null);

    public WebSocketLogTags(WebSocketConnection webSocketConnection, Scheduler scheduler) {
        this.webSocketConnection = webSocketConnection;
        this.scheduler = scheduler;

        // The later casts to AuthRetMessage rely on this instanceof filter.
        Observable<RxObjectEventMessage> authMessages = events
                .compose(MessageTypeTransformer.forType(RxObjectEventMessage.class))
                .filter(event -> event.message() instanceof AuthRetMessage);

        // 服务器请求鉴权：回复 token
        authMessages
                .filter(event -> ((AuthRetMessage) event.message()).status == AuthRetMessage.STATUS_AUTH)
                .flatMap(event -> send(event, new AuthMessage(UserSessionManager.getInstance().getToken())))
                .subscribe();

        // Any reply other than STATUS_OK, including STATUS_AUTH, maps to null, so an auth request
        // also clears the stored connection until the next OK.
        Observable<RxObjectEventConn> authorized = authMessages
                .map(event -> ((AuthRetMessage) event.message()).status == AuthRetMessage.STATUS_OK ? (RxObjectEventConn) event : null);
        // A disconnect always maps to null, so the subject never keeps a connection that has
        // dropped.
        Observable<RxObjectEventConn> disconnected = events
                .compose(MessageTypeTransformer.forType(RxObjectEventDisconnected.class))
                .map(event -> (RxObjectEventConn) null);
        // The subject therefore holds the connection after the newest OK, and null after the
        // newest non-OK reply or disconnect.
        authorized.mergeWith(disconnected).subscribe(connectedAndAuthorized);
    }

    /**
     * Keeps the connection open while subscribed; the events arrive on {@link #events()}.
     */
    public Observable<RxObjectEvent> connect() {
        // Each subscription starts its own connection. Every event, including connect and
        // disconnect events, goes into events before it reaches the subscriber, so the auth
        // handling sees it first.
        return webSocketConnection.connection()
                .doOnNext(events::onNext);
    }

    /**
     * Pings the server at each interval in which it is authenticated, until unsubscribed.
     */
    public Subscription startSubscription() {
        // interval fires first after one full interval, not at once. first() takes the subject's
        // current value, and a null value sends nothing for that tick.
        return Observable.interval(PING_INTERVAL_SECONDS, TimeUnit.SECONDS, scheduler)
                .flatMap(tick -> connectedAndAuthorized
                        .first()
                        .filter(conn -> conn != null)
                        .flatMap(conn -> send(conn, new PingMessage())))
                .subscribe();
    }

    public Observable<RxObjectEvent> events() {
        return events;
    }

    /**
     * The authenticated connection, or null after a disconnect.
     */
    public Observable<RxObjectEventConn> connectionEvents() {
        return connectedAndAuthorized;
    }

    /**
     * A failed send is logged and ends only this send, not the stream that asked for it.
     */
    private static Observable<Object> send(RxObjectEventConn conn, Object message) {
        // fromCallable defers the send until subscription, so nothing is sent unless the caller
        // subscribes, as the constructor and startSubscription do.
        return Observable.<Object>fromCallable(() -> conn.sender().sendObjectMessage(message))
                .onErrorResumeNext(throwable -> {
                    Log.e(TAG, "send " + message, throwable);
                    return Observable.empty();
                });
    }
}
