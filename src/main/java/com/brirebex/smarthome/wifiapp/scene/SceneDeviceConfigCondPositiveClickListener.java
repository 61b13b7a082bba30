/*
 * Adapts DialogInterface.OnClickListener to work with an Action2. Each click sends the wrapped
 * action, the dialog and the button code to the static
 * SceneDeviceConfigCondActivity.onPositiveClick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

import rx.functions.Action2;

final class SceneDeviceConfigCondPositiveClickListener implements DialogInterface.OnClickListener {
    private final Action2 action;

    private SceneDeviceConfigCondPositiveClickListener(Action2 action) {
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(Action2 action) {
        return new SceneDeviceConfigCondPositiveClickListener(action);
    }

    @Override public void onClick(DialogInterface p1, int p2) {
        final Action2 action = this.action;
        final DialogInterface dialog = p1;
        // The button code is the platform's which value for the pressed button.
        final int which = p2;
        
        SceneDeviceConfigCondActivity.onPositiveClick(action, dialog, which);
    }
}
