/*
 * Wraps the socket observable so that each subscription opens a connection. Whenever the stream
 * fails, it waits one second on the given scheduler and subscribes again.
 */
package com.brirebex.smarthome.api.ws.connection;

import com.appunite.websocket.rx.object.RxObjectWebSockets;
import com.appunite.websocket.rx.object.messages.RxObjectEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;

/**
 * 长连接：订阅期间保持连接，断开或出错后 1 秒重连
 */
public class WebSocketConnection {

    private final RxObjectWebSockets sockets;
    private final Scheduler scheduler;

    public WebSocketConnection(RxObjectWebSockets sockets, Scheduler scheduler) {
        this.sockets = sockets;
        this.scheduler = scheduler;
    }

    public Observable<RxObjectEvent> connection() {
        // retryWhen resubscribes after every error with no cap on attempts. A normal completion
        // passes through and is not retried.
        return sockets.webSocketObservable()
                .retryWhen(attempts -> attempts.flatMap(throwable -> Observable.timer(1, TimeUnit.SECONDS, scheduler)));
    }
}
