/*
 * ButterKnife-style binding for the fragment: the constructor looks up the root layout and
 * progress bar in the source view and stores them on the target, and unbind clears both fields and
 * the target, throwing IllegalStateException if called a second time.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class YooseePlayCallbackFragment_ViewBinding implements Unbinder {
  private YooseePlayCallbackFragment target;

  @UiThread
  public YooseePlayCallbackFragment_ViewBinding(YooseePlayCallbackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.mRootRL = Utils.findRequiredViewAsType(source, R.id.contentRelativelayout, "field 'mRootRL'", RelativeLayout.class);
    target.videoPlayPb = Utils.findRequiredViewAsType(source, R.id.videoPlayPb, "field 'videoPlayPb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    YooseePlayCallbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRL = null;
    target.videoPlayPb = null;
  }
}
