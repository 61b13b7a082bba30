/*
 * Rx Action4 that passes each row-display request from an adapter to
 * PersonalInformationActivity.onShowView.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class PersonalInfoViewAction implements Action4<ViewGroup, View, Integer, Integer>{

    private final PersonalInformationActivity activity;

    private PersonalInfoViewAction(PersonalInformationActivity activity){
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action4<ViewGroup, View, Integer, Integer> create(PersonalInformationActivity activity) {
        return new PersonalInfoViewAction(activity);
    }


    @Override
    public void call(ViewGroup viewGroup, View view, Integer integer, Integer integer2) {
        // The arguments are forwarded in the order they arrive. The two Integers get no meaning or
        // checks here.
        activity.onShowView(viewGroup, view, integer, integer2);
    }
}
