/*
 * Dialog button listener that forwards a confirm or cancel click to
 * MessageActivity.onSelectItemDelete, together with a flag and the message fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.model.MessageModel;

final class MessageDeleteClickListener implements DialogInterface.OnClickListener{
    private final MessageActivity activity;
    /**
     * Chosen by the caller at creation and passed on unchanged. This class never reads it.
     */
    private final boolean flag;
    private final MessageModel model;


    private MessageDeleteClickListener(MessageActivity activity, boolean flag, MessageModel model) {
        this.activity = activity;
        this.flag = flag;
        this.model = model;
    }


    public static DialogInterface.OnClickListener create(MessageActivity activity, boolean flag, MessageModel model) {
        return new MessageDeleteClickListener(activity,flag,model);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the button the dialog reports. It is forwarded unchanged, together with the
        // dialog, the flag and the message.
        activity.onSelectItemDelete(flag,model,dialog,which);
    }
}
