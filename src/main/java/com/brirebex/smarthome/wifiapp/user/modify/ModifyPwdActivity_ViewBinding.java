/*
 * Binds ModifyPwdActivity's layout views to its fields. The constructor looks up each required
 * view by id in the source view, casts it to the field's type and wires the commit button to
 * onClick. unbind undoes all of this, and each binding instance can be unbound only once.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View commitClickView;

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    target.pwdTIL = Utils.findRequiredViewAsType(source, R.id.pwdTIL, "field 'pwdTIL'", TextInputLayout.class);
    target.confirmPwdTIL = Utils.findRequiredViewAsType(source, R.id.confirmPwdTIL, "field 'confirmPwdTIL'", TextInputLayout.class);
    target.vycodeTIL = Utils.findRequiredViewAsType(source, R.id.vycodeTIL, "field 'vycodeTIL'", TextInputLayout.class);
    // Fetched as a plain View first because the same view serves both the commitBtn field and the
    // click listener. The description names both, for use in the lookup error message.
    View view = Utils.findRequiredView(source, R.id.commitBtn, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commitBtn, "field 'commitBtn'", Button.class);
    commitClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirmPwdEt, "field 'confirmPwdEt'", EditText.class);
    target.vycodeEt = Utils.findRequiredViewAsType(source, R.id.vycodeEt, "field 'vycodeEt'", EditText.class);
    target.sendVycodeTv = Utils.findRequiredViewAsType(source, R.id.sendVycodeTv, "field 'sendVycodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdTIL = null;
    target.confirmPwdTIL = null;
    target.vycodeTIL = null;
    target.commitBtn = null;
    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.vycodeEt = null;
    target.sendVycodeTv = null;

    // Detaches the listener so the button no longer calls into the activity.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
