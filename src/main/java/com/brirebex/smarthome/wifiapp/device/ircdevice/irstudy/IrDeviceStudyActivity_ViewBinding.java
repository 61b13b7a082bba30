/*
 * Binds the activity's fab field to the fabAddAb view, failing at bind time if that view is
 * missing or of another type, and clears the field on unbind. A second unbind throws, because the
 * activity reference is dropped after the first one.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class IrDeviceStudyActivity_ViewBinding implements Unbinder {

    private IrDeviceStudyActivity activity;

    public IrDeviceStudyActivity_ViewBinding(IrDeviceStudyActivity activity, View view) {

        this.activity = activity;

        activity.fab = Utils.findRequiredViewAsType(view, R.id.fabAddAb, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {

        IrDeviceStudyActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.fab = null;
    }
}
