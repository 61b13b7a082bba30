/*
 * Exposes one shared Action2 that passes a Boolean selection flag and a RecyclerView.ViewHolder to
 * the static SceneDeviceConfigCondActivity.setRowSelected.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;

import rx.functions.Action2;

final class SceneDeviceConfigCondRefreshAction implements Action2 {
    private static final SceneDeviceConfigCondRefreshAction INSTANCE = new SceneDeviceConfigCondRefreshAction();

    private SceneDeviceConfigCondRefreshAction() {
    }

    public static Action2 getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object p1, Object p2) {
        // The casts expect the flag first and the holder second; a caller that swaps them fails
        // here.
        final Boolean selected = (Boolean) p1;
        final RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) p2;
        
        SceneDeviceConfigCondActivity.setRowSelected(selected, viewHolder);
    }
}
