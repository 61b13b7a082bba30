/*
 * A dialog click listener that captures the activity, a ViewHolder and the choice labels when
 * created, then passes all three, with the dialog and the clicked index, to
 * AddSceneActivity.onCondTypeChosen.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

final class ItemChoiceListener implements DialogInterface.OnClickListener {
    private final AddSceneActivity activity;
    private final ViewHolder holder;
    /**
     * The array is stored as given, so changes the caller makes to it later are seen when a click
     * arrives.
     */
    private final String[] choices;

    private ItemChoiceListener(AddSceneActivity activity, ViewHolder holder, String[] choices) {
        this.activity = activity;
        this.holder = holder;
        this.choices = choices;
    }

    public static DialogInterface.OnClickListener create(AddSceneActivity activity, ViewHolder holder, String[] choices) {
        return new ItemChoiceListener(activity, holder, choices);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddSceneActivity.onCondTypeChosen(activity, holder, choices, dialog, which);
    }
}
