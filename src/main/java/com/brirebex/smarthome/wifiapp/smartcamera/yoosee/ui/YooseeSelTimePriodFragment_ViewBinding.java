/*
 * Assigns the time-period dialog's text view, two wheel layouts and submit button from an inflated
 * layout. unbind clears those four fields and may be called only once. No listeners are set here;
 * the dialog wires them itself in initViews.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.MinHourWheelLayout;
import com.brirebex.smarthome.wifiapp.R;

public class YooseeSelTimePriodFragment_ViewBinding implements Unbinder {
    private YooseeSelTimePriodFragment target;

    public YooseeSelTimePriodFragment_ViewBinding(YooseeSelTimePriodFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type.
        target.periodTv = Utils.findRequiredViewAsType(source, R.id.periodTv, "field 'periodTv'", TextView.class);
        target.startTimeLL = Utils.findRequiredViewAsType(source, R.id.startTimeLL, "field 'startTimeLL'", MinHourWheelLayout.class);
        target.endTimeLL = Utils.findRequiredViewAsType(source, R.id.endTimeLL, "field 'endTimeLL'", MinHourWheelLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        YooseeSelTimePriodFragment target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.periodTv = null;
        target.startTimeLL = null;
        target.endTimeLL = null;
        target.btnSubmit = null;
    }
}
