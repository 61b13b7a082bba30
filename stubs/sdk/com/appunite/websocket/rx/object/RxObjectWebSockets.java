// Stand-in for the appunite websocket-rx RxObjectWebSockets: the RxWebSockets events with
// text frames converted to objects by an ObjectSerializer.
package com.appunite.websocket.rx.object;

import com.appunite.websocket.rx.RxWebSockets;
import com.appunite.websocket.rx.WebSocketSender;
import com.appunite.websocket.rx.messages.RxEvent;
import com.appunite.websocket.rx.messages.RxEventConn;
import com.appunite.websocket.rx.messages.RxEventConnected;
import com.appunite.websocket.rx.messages.RxEventDisconnected;
import com.appunite.websocket.rx.messages.RxEventStringMessage;
import com.appunite.websocket.rx.object.messages.RxObjectEvent;
import com.appunite.websocket.rx.object.messages.RxObjectEventConnected;
import com.appunite.websocket.rx.object.messages.RxObjectEventDisconnected;
import com.appunite.websocket.rx.object.messages.RxObjectEventMessage;
import com.appunite.websocket.rx.object.messages.RxObjectEventWrongMessageFormat;

import rx.Observable;

public class RxObjectWebSockets {

    private final RxWebSockets rxWebSockets;
    private final ObjectSerializer serializer;

    public RxObjectWebSockets(RxWebSockets rxWebSockets, ObjectSerializer serializer) {
        this.rxWebSockets = rxWebSockets;
        this.serializer = serializer;
    }

    public Observable<RxObjectEvent> webSocketObservable() {
        return rxWebSockets.webSocketObservable().map(this::convert);
    }

    private RxObjectEvent convert(RxEvent event) {
        if (event instanceof RxEventConnected) {
            return new RxObjectEventConnected(objectSender((RxEventConn) event));
        }
        if (event instanceof RxEventStringMessage) {
            final RxEventStringMessage stringMessage = (RxEventStringMessage) event;
            final ObjectWebSocketSender sender = objectSender(stringMessage);
            try {
                return new RxObjectEventMessage(sender, serializer.serialize(stringMessage.message()));
            } catch (ObjectParseException e) {
                return new RxObjectEventWrongMessageFormat(sender, stringMessage.message(), e);
            } catch (RuntimeException e) {
                return new RxObjectEventWrongMessageFormat(sender, stringMessage.message(),
                        new ObjectParseException("cannot parse message", e));
            }
        }
        return new RxObjectEventDisconnected(((RxEventDisconnected) event).exception());
    }

    private ObjectWebSocketSender objectSender(RxEventConn event) {
        final WebSocketSender sender = event.sender();
        return message -> sender.sendStringMessage(serializer.deserializeString(message));
    }
}
