/*
 * Shared stateless Action1 that casts its argument to ViewHolder and hands it to
 * AddSceneActivity.handleHolder; an argument of another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action1;

final class HolderAction implements Action1 {
    private static final HolderAction INSTANCE = new HolderAction();

    private HolderAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object viewHolder) {
        AddSceneActivity.handleHolder((ViewHolder) viewHolder);
    }
}
