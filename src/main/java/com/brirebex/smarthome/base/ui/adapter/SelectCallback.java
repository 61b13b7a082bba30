/*
 * Turns a two-argument selection callback into a one-argument action: each call passes true and
 * the received object, cast to RecyclerView.ViewHolder. SelectableList registers it as the checked
 * listener.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action1;
import rx.functions.Action2;

final class SelectCallback implements Action1 {

    private final Action2 callback;

    private SelectCallback(Action2 callback) {
        this.callback = callback;
    }

    public static Action1 create(final Action2 callback) {
        return new SelectCallback(callback);
    }

    @Override
    public void call(Object recyclerItem) {
        callback.call(true, (RecyclerView.ViewHolder)recyclerItem);
    }
}
