/*
 * Binds ForgetPwdActivity's three views from the inflated layout into its fields, failing at once
 * if any id is missing or has the wrong type. unbind() sets those fields back to null and can run
 * only once; a second call throws IllegalStateException because the target reference is cleared
 * first.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.phoneTIL = Utils.findRequiredViewAsType(source, R.id.phoneTIL, "field 'phoneTIL'", TextInputLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTIL = null;
    target.phoneEt = null;
    target.nextBtn = null;
  }
}
