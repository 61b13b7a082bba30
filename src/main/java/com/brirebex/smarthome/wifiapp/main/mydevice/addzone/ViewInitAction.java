/*
 * Action1 that hands an item view to AddZoneActivity's static initializer. It keeps no state, so a
 * single shared instance is reused.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.view.View;

import rx.functions.Action1;

final class ViewInitAction implements Action1<View> {
    private static final ViewInitAction INSTANCE = new ViewInitAction();

    private ViewInitAction() {
    }

    public static Action1<View> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(View itemView) {
        AddZoneActivity.initItemView(itemView);
    }
}
