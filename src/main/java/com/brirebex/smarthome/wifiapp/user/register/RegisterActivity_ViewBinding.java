/*
 * Connects RegisterActivity's bound fields to views found in the given source and sends
 * registerBtn clicks to its onClick. The constructor fills every field once, and unbind reverses
 * all of it and may run only once.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerButtonView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has a different type, so a layout
    // mismatch shows up here rather than as a later null.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    target.vycodeEt = Utils.findRequiredViewAsType(source, R.id.vycodeEt, "field 'vycodeEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.confirmPwdEt, "field 'confirmPwdEt'", EditText.class);
    // No listener is attached here; the activity reads these taps through RxView.
    target.sendVycodeBtn = Utils.findRequiredViewAsType(source, R.id.sendVycodeTv, "field 'sendVycodeBtn'", TextView.class);
    target.nameTIL = Utils.findRequiredViewAsType(source, R.id.nameTIL, "field 'nameTIL'", TextInputLayout.class);
    target.phoneTIL = Utils.findRequiredViewAsType(source, R.id.phoneTIL, "field 'phoneTIL'", TextInputLayout.class);
    target.pwdTIL = Utils.findRequiredViewAsType(source, R.id.pwdTIL, "field 'pwdTIL'", TextInputLayout.class);
    target.confirmPwdTIL = Utils.findRequiredViewAsType(source, R.id.confirmPwdTIL, "field 'confirmPwdTIL'", TextInputLayout.class);
    target.vycodeTIL = Utils.findRequiredViewAsType(source, R.id.vycodeTIL, "field 'vycodeTIL'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onClick'");
    registerButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.phoneEt = null;
    target.pwdEt = null;
    target.vycodeEt = null;
    target.confirmPwdEt = null;
    target.sendVycodeBtn = null;
    target.nameTIL = null;
    target.phoneTIL = null;
    target.pwdTIL = null;
    target.confirmPwdTIL = null;
    target.vycodeTIL = null;

    // The listener captures target, so it is removed here; otherwise the view would keep the
    // activity reachable.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
