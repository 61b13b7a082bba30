package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;

/**
 * Button listener bound to its DelayInputDialog; dialog and button index go to that owner's
 * onOkClicked.
 */
final class SceneDialogClickListener implements DialogInterface.OnClickListener {

    private final DelayInputDialog owner;

    private SceneDialogClickListener(DelayInputDialog owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(DelayInputDialog owner) {
        return new SceneDialogClickListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DelayInputDialog.onOkClicked(owner, dialog, which);
    }
}
