/*
 * Looks up ShowIrLearnDialog's six views by id in the inflated dialog layout: the button row, the
 * three buttons, the name field and its TextInputLayout. It stores them in the target's fields,
 * and unbind nulls them all. The constructor throws if any id is absent or has another view type,
 * so the layout must contain all six.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ShowIrLearnDialog_ViewBinding implements Unbinder {
  private ShowIrLearnDialog target;

  public ShowIrLearnDialog_ViewBinding(ShowIrLearnDialog target, View source) {
    this.target = target;

    target.parentLL = Utils.findRequiredViewAsType(source, R.id.buttonsParentLL, "field 'parentLL'", LinearLayout.class);
    target.mSaveIrTv = Utils.findRequiredViewAsType(source, R.id.saveIrTv, "field 'mSaveIrTv'", TextView.class);
    target.mTestTv = Utils.findRequiredViewAsType(source, R.id.testTv, "field 'mTestTv'", TextView.class);
    target.mlearnTv = Utils.findRequiredViewAsType(source, R.id.learnTv, "field 'mlearnTv'", TextView.class);
    target.inputKeyNameEt = Utils.findRequiredViewAsType(source, R.id.inputKeyNameET, "field 'inputKeyNameEt'", EditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputIL, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ShowIrLearnDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLL = null;
    target.mSaveIrTv = null;
    target.mTestTv = null;
    target.mlearnTv = null;
    target.inputKeyNameEt = null;
    target.textInputLayout = null;
  }
}
