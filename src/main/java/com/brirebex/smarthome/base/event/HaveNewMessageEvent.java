package com.brirebex.smarthome.base.event;

/**
 * <pre>
 *     desc   : 收到新的未读消息的通知
 * </pre>
 */
public class HaveNewMessageEvent {

    /**
     * Carries no data; the event type alone signals unread messages.
     */
    public HaveNewMessageEvent() {
    }
}
