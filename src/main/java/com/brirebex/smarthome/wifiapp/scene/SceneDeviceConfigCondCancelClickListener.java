/*
 * Supplies one shared DialogInterface.OnClickListener that sends every button click, with its
 * dialog and which-button code, to SceneDeviceConfigCondActivity.onCancelClick.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.DialogInterface;

final class SceneDeviceConfigCondCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * The listener holds no state, so a single instance serves all dialogs.
     */
    private static final SceneDeviceConfigCondCancelClickListener INSTANCE = new SceneDeviceConfigCondCancelClickListener();

    private SceneDeviceConfigCondCancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override public void onClick(DialogInterface p1, int p2) {
        final DialogInterface dialog = p1;
        final int which = p2;
        
        SceneDeviceConfigCondActivity.onCancelClick(dialog, which);
    }
}
