/*
 * Looks up the four views in the source view, stores them on the activity, and forwards clicks on
 * the bind button to its onClick through a listener that drops rapid repeat clicks. unbind clears
 * those fields and the listener, and may run only once.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class DeviceBindThirdpartActivity_ViewBinding implements Unbinder {
  private DeviceBindThirdpartActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View clickView;

  public DeviceBindThirdpartActivity_ViewBinding(final DeviceBindThirdpartActivity target,
      View source) {
    this.target = target;

    target.mSnidEt = Utils.findRequiredViewAsType(source, R.id.snidEt, "field 'mSnidEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.deviceBindBt, "field 'mDeviceBindBt' and method 'onClick'");
    target.mDeviceBindBt = Utils.castView(view, R.id.deviceBindBt, "field 'mDeviceBindBt'", Button.class);
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewAccountEt = Utils.findRequiredViewAsType(source, R.id.viewAccountEt, "field 'mViewAccountEt'", EditText.class);
    target.mViewPwdEt = Utils.findRequiredViewAsType(source, R.id.viewPwdEt, "field 'mViewPwdEt'", EditText.class);
  }

  @Override
  public void unbind() {
    DeviceBindThirdpartActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnidEt = null;
    target.mDeviceBindBt = null;
    target.mViewAccountEt = null;
    target.mViewPwdEt = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
