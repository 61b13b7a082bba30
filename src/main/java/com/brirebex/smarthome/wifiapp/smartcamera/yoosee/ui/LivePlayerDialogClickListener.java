/*
 * Routes dialog button clicks to the video fragment. Each click passes the fragment, the dialog
 * and the which value naming the pressed button to the static handleDialog.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.DialogInterface;

final class LivePlayerDialogClickListener implements DialogInterface.OnClickListener {
    private final YooseeVideoFragment live;

    private LivePlayerDialogClickListener(YooseeVideoFragment live) {
        this.live = live;
    }

    public static DialogInterface.OnClickListener of(YooseeVideoFragment live) {
        return new LivePlayerDialogClickListener(live);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        YooseeVideoFragment.handleDialog(live, dialog, which);
    }
}
