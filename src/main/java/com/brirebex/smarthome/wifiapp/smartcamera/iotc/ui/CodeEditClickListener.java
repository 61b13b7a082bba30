/*
 * Turns a view click into a call to DeviceSettingsFragment.onCodeConfirmClick, passing the
 * EditText captured at creation together with the clicked view.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.view.View;
import android.widget.EditText;

final class CodeEditClickListener implements View.OnClickListener {
    private final EditText editText;
    private final DeviceSettingsFragment owner;

    private CodeEditClickListener(DeviceSettingsFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    /**
     * The constructor is private, so instances come from this factory, one new listener per call,
     * each bound to its own fragment and field.
     */
    public static View.OnClickListener create(DeviceSettingsFragment owner, EditText editText) {
        return new CodeEditClickListener(owner, editText);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.onCodeConfirmClick(this.editText, view);
    }
}
