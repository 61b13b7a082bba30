/*
 * Rx Action2 that forwards each message-item selection, a view holder plus its MessageModel, to
 * MessageActivity.onSelectItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class MessageSelectAction implements Action2<ViewHolder, MessageModel> {

    private final MessageActivity activity;

    private MessageSelectAction(MessageActivity activity){
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action2<ViewHolder, MessageModel> create(MessageActivity activity) {
        return new MessageSelectAction(activity);
    }

    @Override
    public void call(ViewHolder holder, MessageModel messageModel) {
        // Both arguments are passed through as they arrive, with no null checks.
        activity.onSelectItem(holder, messageModel);
    }
}
