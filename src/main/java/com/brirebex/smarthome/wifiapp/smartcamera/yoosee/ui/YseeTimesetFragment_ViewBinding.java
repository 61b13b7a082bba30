/*
 * Connects a YseeTimesetFragment to its inflated layout. The constructor looks up five required
 * views by id, stores them in the fragment's fields, and routes clicks on timeTv and timeZoneLL to
 * the fragment's onClick. unbind reverses this by nulling the fields and detaching the two
 * listeners, and it may run only once per binding.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class YseeTimesetFragment_ViewBinding implements Unbinder {
  private YseeTimesetFragment target;

  private View timeTvClickView;
  private View timeZoneLLClickView;

  public YseeTimesetFragment_ViewBinding(final YseeTimesetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.timeTv, "field 'timeTv' and method 'onClick'");
    target.timeTv = Utils.castView(view, R.id.timeTv, "field 'timeTv'", TextView.class);
    timeTvClickView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a
    // fast double tap opens only one picker or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeZoneTv = Utils.findRequiredViewAsType(source, R.id.timeZoneTv, "field 'timeZoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeZoneLL, "field 'timeZoneLL' and method 'onClick'");
    target.timeZoneLL = Utils.castView(view, R.id.timeZoneLL, "field 'timeZoneLL'", LinearLayout.class);
    timeZoneLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerImgV = Utils.findRequiredViewAsType(source, R.id.headerImgV, "field 'headerImgV'", ImageView.class);
    target.devIdTv = Utils.findRequiredViewAsType(source, R.id.devIdTv, "field 'devIdTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YseeTimesetFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.timeZoneTv = null;
    target.timeZoneLL = null;
    target.headerImgV = null;
    target.devIdTv = null;

    // The click views are kept only so their listeners can be removed here.
    timeTvClickView.setOnClickListener(null);
    timeTvClickView = null;
    timeZoneLLClickView.setOnClickListener(null);
    timeZoneLLClickView = null;
  }
}
