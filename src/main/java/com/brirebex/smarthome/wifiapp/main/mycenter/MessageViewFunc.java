/*
 * Rx Func4 that asks MessageActivity.onShowView to build or bind a message row and returns the
 * Integer it gives back.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.base.model.MessageModel;

import rx.functions.Func4;

final class MessageViewFunc implements Func4<ViewGroup, View, MessageModel, Integer, Integer> {
    private final MessageActivity activity;

    private MessageViewFunc(MessageActivity activity){
        this.activity = activity;
    }
    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Func4<ViewGroup, View, MessageModel, Integer, Integer> create(MessageActivity activity) {
        return new MessageViewFunc(activity);
    }


    @Override
    public Integer call(ViewGroup viewGroup, View view, MessageModel messageModel, Integer position) {
        // The Integer the activity returns goes back unchanged to whatever invoked this function.
        // This class does not check it.
        return activity.onShowView(viewGroup,view,messageModel,position);
    }
}
