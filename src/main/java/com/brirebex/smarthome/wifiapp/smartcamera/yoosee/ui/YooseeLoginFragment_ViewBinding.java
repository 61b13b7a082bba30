/*
 * Binds the login fragment's two text fields and sends clicks on the login button to the
 * fragment's onClick through ButterKnife's debouncing listener. unbind clears the fields, detaches
 * that listener and throws if it is called twice.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class YooseeLoginFragment_ViewBinding implements Unbinder {
  private YooseeLoginFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View loginButton;

  public YooseeLoginFragment_ViewBinding(final YooseeLoginFragment target, View source) {
    this.target = target;

    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEdit'", EditText.class);
    (loginButton = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YooseeLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.pwdEdit = null;

    // Detaching the listener stops further clicks from reaching the unbound fragment.
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
