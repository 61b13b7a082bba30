/*
 * Looks up SelectIrTemplateActivity's pager, indicator row and submit text by id in the given root
 * view and stores them in its fields. unbind nulls them again. The constructor throws if any view
 * is missing or has the wrong type.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class SelectIrTemplateActivity_ViewBinding implements Unbinder {
  private SelectIrTemplateActivity target;

  public SelectIrTemplateActivity_ViewBinding(SelectIrTemplateActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicatorLL = Utils.findRequiredViewAsType(source, R.id.indicatorLL, "field 'mIndicatorLL'", LinearLayout.class);
    target.mSubmitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectIrTemplateActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicatorLL = null;
    target.mSubmitTV = null;
  }
}
