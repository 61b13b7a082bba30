/*
 * Adapts AddRepeatWeekActivity.repeatWeekAction to an RxJava Action2: each call passes the stored
 * activity, the view holder and the position to that static method. Instances come only from
 * create, since the constructor is private.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class RepeatWeekAction implements Action2<ViewHolder,Integer> {
    private final AddRepeatWeekActivity activity;

    private RepeatWeekAction(AddRepeatWeekActivity activity) {
        this.activity = activity;
    }

    public static Action2<ViewHolder,Integer> create(AddRepeatWeekActivity activity) {
        return new RepeatWeekAction(activity);
    }

    @Override
    public void call(ViewHolder holder, Integer position) {
        AddRepeatWeekActivity.repeatWeekAction(activity, holder, position);
    }
}
