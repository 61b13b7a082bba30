/*
 * Wraps a websocket message carrying custom data pushed from the backend; toString includes the
 * message.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.api.ws.model.Message;

/**
 * <pre>
 *     desc   : 后台传入自定义数据的事件通知
 * </pre>
 */
public class TransmissionEvent {

    public Message message;

    public TransmissionEvent(Message message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "TransmissionEvent{" +
                "message=" + message +
                '}';
    }
}
