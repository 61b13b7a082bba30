/*
 * Rx Action4 that hands each row-display request from an adapter to
 * SettingCurrencyActivity.onShowView.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class CurrencyViewAction implements Action4<ViewGroup, View, Integer, Integer> {
    private final SettingCurrencyActivity activity;

    private CurrencyViewAction(SettingCurrencyActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance that holds the given activity.
     */
    public static Action4<ViewGroup, View, Integer, Integer> create(SettingCurrencyActivity activity) {
        return new CurrencyViewAction(activity);
    }

    @Override
    public void call(ViewGroup viewGroup, View view, Integer integer, Integer integer2) {
        // Both Integer arguments are passed in the order they arrive. This class gives them no
        // meaning and does no checks.
        activity.onShowView(viewGroup, view, integer, integer2);
    }
}
