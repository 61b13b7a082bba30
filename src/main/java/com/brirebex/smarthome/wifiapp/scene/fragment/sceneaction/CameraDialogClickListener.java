/*
 * Dialog button listener bound to one CameraSceneFragment that forwards each click, with the
 * dialog and the index of the pressed button, to CameraSceneFragment.onDialogClick. Build one for
 * each fragment with of, because the fragment reference is kept.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.content.DialogInterface;

final class CameraDialogClickListener implements DialogInterface.OnClickListener {
    private final CameraSceneFragment fragment;

    private CameraDialogClickListener(final CameraSceneFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener of(CameraSceneFragment fragment) {
        return new CameraDialogClickListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CameraSceneFragment.onDialogClick(fragment, dialog, which);
    }
}
