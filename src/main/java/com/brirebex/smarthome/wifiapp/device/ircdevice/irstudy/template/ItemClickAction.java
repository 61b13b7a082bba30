/*
 * Adapts the adapter's four-argument item click callback to the owner's clickListener. Only the
 * second argument, the clicked view, is passed on.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

import rx.functions.Action4;

final class ItemClickAction implements Action4 {
    private final Template1Fragment owner;

    private ItemClickAction(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Action4 create(Template1Fragment owner) {
        return new ItemClickAction(owner);
    }

    @Override
    public void call(Object o, Object view, Object o3, Object o4) {
        owner.clickListener.onClick((View) view);
    }
}
