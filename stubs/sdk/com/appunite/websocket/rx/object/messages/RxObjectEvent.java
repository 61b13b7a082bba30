// Stand-in for the appunite websocket-rx RxObjectEvent: base of the object-level socket events.
package com.appunite.websocket.rx.object.messages;

public abstract class RxObjectEvent {
}
