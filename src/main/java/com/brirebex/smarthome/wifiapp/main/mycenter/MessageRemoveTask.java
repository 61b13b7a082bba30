/*
 * Runnable that, when run, passes a captured view holder and message to the static
 * MessageActivity.onRemoveItem, so the removal can run later on whatever executes it.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class MessageRemoveTask  implements Runnable{
    private final ViewHolder holder;
    private final MessageModel model;


    private MessageRemoveTask(ViewHolder holder, MessageModel model){
        this.holder = holder;
        this.model = model;
    }

    public static Runnable create(ViewHolder holder, MessageModel model) {
        return new MessageRemoveTask(holder,model);
    }

    @Override
    public void run() {

        // This is a static call. The task holds no activity, only the holder and the model.
        MessageActivity.onRemoveItem(holder, model);

    }
}
