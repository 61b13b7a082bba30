/*
 * Rx Action2 that forwards each item selection, a view holder plus an Integer, to
 * SettingCurrencyActivity.onSelectItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class CurrencySelectAction implements Action2<ViewHolder, Integer> {

    private final SettingCurrencyActivity activity;


    private CurrencySelectAction(SettingCurrencyActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action2<ViewHolder, Integer> create(SettingCurrencyActivity activity) {
        return new CurrencySelectAction(activity);
    }


    @Override
    public void call(ViewHolder holder, Integer integer) {
        // The Integer is passed through without unboxing, so a null reaches the activity as it is.
        activity.onSelectItem(holder, integer);
    }
}
