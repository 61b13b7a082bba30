/*
 * Wraps a list of message models as a message-fetch notification.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.model.MessageModel;

import java.util.List;

/**
 * <pre>
 *     desc   : 获取到消息的事件通知
 * </pre>
 */
public class GetMessageEvent {

    //消息集合
    public List<MessageModel> messageModels;

    /**
     * The no-argument constructor leaves messageModels null, so subscribers must check for null
     * before iterating.
     */
    public GetMessageEvent() {
    }

    public GetMessageEvent(List<MessageModel> messageModels) {
        this.messageModels = messageModels;
    }
}
