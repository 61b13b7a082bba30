/*
 * Looks up the eleven views of the camera setup screen in the inflated layout and assigns them
 * straight to the activity's package-visible fields, each checked against its declared type.
 * unbind reverses this by nulling every field. It can run only once, because target is cleared on
 * the first call.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.brirebex.smarthome.wifiapp.R;

public class BindCameraAndConfigNetActivity_ViewBinding implements Unbinder {
  private BindCameraAndConfigNetActivity target;

  public BindCameraAndConfigNetActivity_ViewBinding(BindCameraAndConfigNetActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view is not of the given class.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconIv, "field 'iconIv'", ImageView.class);
    target.arcProgress = Utils.findRequiredViewAsType(source, R.id.arcProgress, "field 'arcProgress'", ArcProgress.class);
    target.bind_alertTV = Utils.findRequiredViewAsType(source, R.id.bind_alertTV, "field 'bind_alertTV'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    // inputLayout and progressLayout are plain View fields, so they are fetched without a type
    // check.
    target.inputLayout = Utils.findRequiredView(source, R.id.inputLayout, "field 'inputLayout'");
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    target.ssidEt = Utils.findRequiredViewAsType(source, R.id.ssidEt, "field 'ssidEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.startBtn, "field 'startBtn'", Button.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
  }

  @Override
  public void unbind() {
    BindCameraAndConfigNetActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.arcProgress = null;
    target.bind_alertTV = null;
    target.ok = null;
    target.inputLayout = null;
    target.tipsTv = null;
    target.ssidEt = null;
    target.pwdEt = null;
    target.startBtn = null;
    target.top_layout = null;
    target.progressLayout = null;
  }
}
