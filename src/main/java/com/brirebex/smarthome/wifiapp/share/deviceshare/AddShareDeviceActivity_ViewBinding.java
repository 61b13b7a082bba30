package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.BaseSelectShareActivity_ViewBinding;

/**
 * Extends the base-class binding for AddShareDeviceActivity with a single binding: a click on the
 * saveTV view is debounced and routed to the activity's onClick. The base constructor binds its
 * own views first. unbind detaches the save listener, then runs the base unbind.
 */
public class AddShareDeviceActivity_ViewBinding extends BaseSelectShareActivity_ViewBinding {
  private AddShareDeviceActivity target;

  private View saveView;

  public AddShareDeviceActivity_ViewBinding(AddShareDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    saveView = view = Utils.findRequiredView(source, R.id.saveTV, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail before saveView is touched.
    target = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
