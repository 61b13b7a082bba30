/*
 * Sets WelcomeActivity's pager and indicatorLin from a root view, failing if either id is missing
 * or has the wrong type. unbind nulls both fields and the target reference, so a second unbind
 * throws IllegalStateException rather than clearing again.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.base.ui.widget.IndicatorLinLayout;
import com.brirebex.smarthome.wifiapp.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicatorLin = Utils.findRequiredViewAsType(source, R.id.indicatorLin, "field 'indicatorLin'", IndicatorLinLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicatorLin = null;
  }
}
