/*
 * Stateless binder given to MultiTypeAdapter that lets each LogItem fill its own row.
 */
package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.device.voice.LogItem;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {
    private static final ItemBindAction INSTANCE = new ItemBindAction();

    private ItemBindAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    /**
     * Argument order matters: the first argument is the ViewHolder and the second is the LogItem,
     * and swapping them throws ClassCastException.
     */
    @Override
    public void call(Object o, Object o1) {
        ((LogItem) o1).bindView((ViewHolder) o);
    }
}
