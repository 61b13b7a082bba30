/*
 * Relays check-state changes of a compound button to the static
 * DeviceSettingsFragment.togglePasswordVisibility, together with the EditText given at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    private final EditText editText;

    private PasswordVisibilityListener(EditText editText) {
        this.editText = editText;
    }

    public static CompoundButton.OnCheckedChangeListener create(EditText editText) {
        return new PasswordVisibilityListener(editText);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // No fragment is held; the static method receives the field, the toggled button and its
        // new checked state.
        DeviceSettingsFragment.togglePasswordVisibility(this.editText, compoundButton, z);
    }
}
