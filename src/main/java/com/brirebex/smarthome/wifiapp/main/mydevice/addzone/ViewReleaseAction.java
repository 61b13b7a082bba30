/*
 * Action1 that hands an item view to AddZoneActivity's static release method. It keeps no state,
 * so every caller gets the same shared instance.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import android.view.View;

import rx.functions.Action1;

final class ViewReleaseAction implements Action1<View> {
    private static final ViewReleaseAction INSTANCE = new ViewReleaseAction();

    private ViewReleaseAction() {
    }

    public static Action1<View> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(View holder) {
        AddZoneActivity.releaseItemView(holder);
    }
}
