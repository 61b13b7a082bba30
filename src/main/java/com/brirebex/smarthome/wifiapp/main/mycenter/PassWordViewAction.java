/*
 * Rx Action4 that passes each row-display request from an adapter to
 * SettingPassWordActivity.onShowView.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class PassWordViewAction implements Action4<ViewGroup, View, Integer, Integer> {
    private final SettingPassWordActivity activity;

    private PassWordViewAction(SettingPassWordActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action4<ViewGroup, View, Integer, Integer> create(SettingPassWordActivity activity) {
        return new PassWordViewAction(activity);
    }

    @Override
    public void call(ViewGroup viewGroup, View view, Integer integer, Integer integer2) {
        // The arguments are forwarded in the order they arrive. The two Integers are given no
        // meaning here.
        activity.onShowView(viewGroup, view, integer, integer2);
    }
}
