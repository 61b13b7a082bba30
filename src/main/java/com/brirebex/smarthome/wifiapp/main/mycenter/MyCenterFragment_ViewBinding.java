/*
 * Connects MyCenterFragment's list, name text and avatar fields to views looked up in a given root
 * view. It also routes clicks on the header background to the fragment's onClick through a
 * debouncing listener. unbind clears those fields and the listener; a second call throws
 * IllegalStateException.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MyCenterFragment_ViewBinding implements Unbinder {
  private MyCenterFragment target;

  private View userbgView;

  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids makes the constructor fail,
    // with the quoted name in the message.
    target.bottomRv = Utils.findRequiredViewAsType(source, R.id.bottomRv, "field 'bottomRv'", RecyclerView.class);
    target.usernameTV = Utils.findRequiredViewAsType(source, R.id.usernameTV, "field 'usernameTV'", TextView.class);
    target.userIV = Utils.findRequiredViewAsType(source, R.id.userIV, "field 'userIV'", ImageView.class);
    userbgView = Utils.findRequiredView(source, R.id.userbgIV, "method 'onClick'");
    userbgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomRv = null;
    target.usernameTV = null;
    target.userIV = null;

    // Removing the listener drops the view's reference back to the fragment through the anonymous
    // class.
    userbgView.setOnClickListener(null);
    userbgView = null;
  }
}
