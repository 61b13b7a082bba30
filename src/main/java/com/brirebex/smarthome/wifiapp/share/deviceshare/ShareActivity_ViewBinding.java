/*
 * Assigns the pager and tab layout fields from the activity's view and throws if either id is
 * missing. unbind clears both fields and throws when called a second time.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail.
    this.target = null;

    target.viewPager = null;
    target.mTabs = null;
  }
}
