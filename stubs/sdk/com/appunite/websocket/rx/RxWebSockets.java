// Stand-in for the appunite websocket-rx RxWebSockets: an okhttp3 WebSocket
// seen as an rx Observable of connection and text-message events.
package com.appunite.websocket.rx;

import com.appunite.websocket.rx.messages.RxEvent;
import com.appunite.websocket.rx.messages.RxEventConnected;
import com.appunite.websocket.rx.messages.RxEventDisconnected;
import com.appunite.websocket.rx.messages.RxEventStringMessage;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class RxWebSockets {

    private final OkHttpClient client;
    private final Request request;

    public RxWebSockets(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Each subscription opens its own socket and closes it on unsubscribe. A failure or a close
     * from the server is emitted as a disconnected event and then ends the stream with an error.
     */
    public Observable<RxEvent> webSocketObservable() {
        return Observable.create(new Observable.OnSubscribe<RxEvent>() {
            @Override
            public void call(final Subscriber<? super RxEvent> subscriber) {
                final WebSocket webSocket = client.newWebSocket(request, new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket ws, Response response) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new RxEventConnected(new SocketSender(ws)));
                        }
                    }

                    @Override
                    public void onMessage(WebSocket ws, String text) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new RxEventStringMessage(new SocketSender(ws), text));
                        }
                    }

                    @Override
                    public void onMessage(WebSocket ws, ByteString bytes) {
                        // A binary frame is decoded as UTF-8 and passed on as a string message in
                        // this stub, while the websocket-rx library emits binary frames as a
                        // separate binary-message event.
                        onMessage(ws, bytes.utf8());
                    }

                    @Override
                    public void onClosing(WebSocket ws, int code, String reason) {
                        ws.close(code, null);
                    }

                    @Override
                    public void onClosed(WebSocket ws, int code, String reason) {
                        end(new IOException("closed by server: " + code + " " + reason));
                    }

                    @Override
                    public void onFailure(WebSocket ws, Throwable t, Response response) {
                        end(t);
                    }

                    private void end(Throwable t) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new RxEventDisconnected(t));
                            subscriber.onError(t);
                        }
                    }
                });
                subscriber.add(Subscriptions.create(() -> {
                    if (!webSocket.close(1000, null)) {
                        webSocket.cancel();
                    }
                }));
            }
        });
    }

    private static final class SocketSender implements WebSocketSender {
        private final WebSocket webSocket;

        SocketSender(WebSocket webSocket) {
            this.webSocket = webSocket;
        }

        @Override
        public boolean sendStringMessage(String message) {
            return webSocket.send(message);
        }
    }
}
