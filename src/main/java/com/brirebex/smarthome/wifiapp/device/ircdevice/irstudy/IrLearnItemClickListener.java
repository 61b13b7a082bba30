/*
 * Ties a fixed position to a view click: each click calls ShowIrLearnDialog.onItemClicked with the
 * captured dialog, that position and the clicked view.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.view.View;

final class IrLearnItemClickListener implements View.OnClickListener {
    private final ShowIrLearnDialog dialog;
    /**
     * Fixed when the listener is created, so each item needs its own listener.
     */
    private final int position;

    private IrLearnItemClickListener(ShowIrLearnDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    public static View.OnClickListener of(ShowIrLearnDialog dialog, int position) {
        return new IrLearnItemClickListener(dialog, position);
    }


    @Override
    public void onClick(View v) {
        ShowIrLearnDialog.onItemClicked(dialog, position, v);
    }
}
