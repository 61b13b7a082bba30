/*
 * Turns a two-argument selection callback into a one-argument action: each call passes false and
 * the received object, cast to RecyclerView.ViewHolder. SelectableList registers it as the
 * unchecked listener.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action1;
import rx.functions.Action2;

final class DeselectCallback implements Action1 {

    private final Action2 callback;

    private DeselectCallback(Action2 callback) {
        this.callback = callback;
    }

    public static Action1 create(final Action2 callback) {
        return new DeselectCallback(callback);
    }

    @Override
    public void call(Object recyclerItem) {
        callback.call(false, (RecyclerView.ViewHolder)recyclerItem);
    }
}
