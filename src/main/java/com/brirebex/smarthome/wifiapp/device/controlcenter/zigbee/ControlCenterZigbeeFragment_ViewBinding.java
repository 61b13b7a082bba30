/*
 * Fills the fragment's five view fields with views looked up by id in the inflated layout, and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or its view has
 * another type.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ControlCenterZigbeeFragment_ViewBinding implements Unbinder {
    private ControlCenterZigbeeFragment target;

    public ControlCenterZigbeeFragment_ViewBinding(ControlCenterZigbeeFragment target, View source) {
        this.target = target;

        target.deviceAnimIv = Utils.findRequiredViewAsType(source, R.id.deviceAnimIv, "field 'deviceAnimIv'", ImageView.class);
        target.deviceIv = Utils.findRequiredViewAsType(source, R.id.deviceIv, "field 'deviceIv'", ImageView.class);
        target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.deviceLayout, "field 'deviceLayout'", RelativeLayout.class);
        target.addDeviceStateTv = Utils.findRequiredViewAsType(source, R.id.addDeviceStateTv, "field 'addDeviceStateTv'", TextView.class);
        target.deviceListRv = Utils.findRequiredViewAsType(source, R.id.deviceListRv, "field 'deviceListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ControlCenterZigbeeFragment target = this.target;
        // unbind may run only once. The first call clears target, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, which is why showJoining, showIdle and
        // startJoinNetwork check deviceAnimIv before using it.
        target.deviceAnimIv = null;
        target.deviceIv = null;
        target.deviceLayout = null;
        target.addDeviceStateTv = null;
        target.deviceListRv = null;
    }
}
