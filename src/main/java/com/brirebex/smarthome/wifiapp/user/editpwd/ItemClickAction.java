/*
 * Adapts an RxJava Action4 callback to SecondModifySelectActivity's static onItemClick: create()
 * captures the activity, and each call forwards the parent view, the clicked view and both integer
 * arguments to that handler unchanged, together with the captured activity.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ItemClickAction implements Action4<ViewGroup, View, Integer, Integer> {
    private final SecondModifySelectActivity activity;

    private ItemClickAction(SecondModifySelectActivity activity) {
        this.activity = activity;
    }

    public static Action4<ViewGroup, View, Integer, Integer> create(SecondModifySelectActivity activity) {
        return new ItemClickAction(activity);
    }

    @Override
    public void call(ViewGroup adapterView, View view, Integer integer, Integer integer2) {
        SecondModifySelectActivity.onItemClick(activity, adapterView, view, integer, integer2);
    }
}
