/*
 * Connects LoginActivity to its layout: it looks up the remember-password icon and the two text
 * fields into the activity's fields, and sends clicks from that icon and the login, register and
 * forgot-password buttons to the activity's single onClick, which switches on the view id. The
 * clicked views are kept in fields of their own so unbind() can remove their listeners later;
 * unbind() runs once, nulling the activity's fields and the listeners, and throws
 * IllegalStateException if called again.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View rememberPwdView;

  private View loginBtnView;

  private View registerBtnView;

  private View forgetPwdBtnView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The remember icon is both a bound field and a click source, so it is looked up once, then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.userRemberPwdIv, "field 'mUserRemberPwdIv' and method 'onClick'");
    target.mUserRemberPwdIv = Utils.castView(view, R.id.userRemberPwdIv, "field 'mUserRemberPwdIv'", ImageView.class);
    rememberPwdView = view;
    // Each listener is butterknife's debouncing kind and passes the clicked view through, so
    // onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.usernameEt, "field 'usernameEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerBtn, "method 'onClick'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwdBtn, "method 'onClick'");
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserRemberPwdIv = null;
    target.usernameEt = null;
    target.pwdEt = null;

    // Listeners are removed after the activity's fields are nulled, and each view reference is
    // then dropped so the binding keeps none.
    rememberPwdView.setOnClickListener(null);
    rememberPwdView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
  }
}
