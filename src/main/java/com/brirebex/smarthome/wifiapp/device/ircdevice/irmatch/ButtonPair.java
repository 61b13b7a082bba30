/*
 * Immutable pair of view references with no behavior.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.view.View;

/**
 * The two key buttons on the top match slot: the first and the second code to confirm.
 */
public class ButtonPair {

    /**
     * Both fields are final, so a pair always points at the buttons it was built with.
     */
    public final View firstButton;
    public final View secondButton;

    public ButtonPair(View firstButton, View secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
