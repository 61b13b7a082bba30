// Stand-in for the appunite websocket-rx RxEvent: base of the socket's events.
package com.appunite.websocket.rx.messages;

public abstract class RxEvent {
}
