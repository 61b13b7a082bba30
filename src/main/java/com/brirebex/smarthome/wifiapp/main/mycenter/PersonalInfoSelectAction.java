/*
 * Rx Action2 that forwards each item selection on the personal-information screen to
 * PersonalInformationActivity.onSelectItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class PersonalInfoSelectAction implements Action2<ViewHolder, Integer> {

    private final PersonalInformationActivity activity;

    private PersonalInfoSelectAction(PersonalInformationActivity activity){
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action2<ViewHolder, Integer> create(PersonalInformationActivity activity) {
        return new PersonalInfoSelectAction(activity);
    }


    @Override
    public void call(ViewHolder holder, Integer integer) {
        // The holder and the Integer are passed through unchanged, with no null checks.
        activity.onSelectItem(holder,integer);
    }
}
