/*
 * View click listener for one message row. It binds the message, its adapter position and its view
 * holder at creation and forwards each click to MessageActivity.onSelectView.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class MessageItemClickListener implements View.OnClickListener {
    private final MessageActivity activity;
    private final MessageModel model;
    /**
     * Captured when the listener is built. The field is final, so it does not follow the row if
     * the list changes later.
     */
    private final int position;
    private final ViewHolder holder;


    private MessageItemClickListener(MessageActivity activity, MessageModel model, int position, ViewHolder holder){
        this.activity = activity;
        this.model = model;
        this.position = position;
        this.holder = holder;
    }


    /**
     * Each call builds a new listener. Reusing one across rows would report the wrong message and
     * position.
     */
    public static View.OnClickListener create(MessageActivity activity, MessageModel model, int position, ViewHolder holder) {
        MessageItemClickListener listener =
                new MessageItemClickListener(activity,model,position,holder);
        return listener;
    }


    @Override
    public void onClick(View v) {
        // The clicked view v is passed last, after the row data captured at creation.
        activity.onSelectView(model,position,holder,v);
    }
}
