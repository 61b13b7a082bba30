/*
 * Connects CommonAddModifyPwdActivity's annotated fields and its next-step click to the views
 * under a given root, and undoes that in unbind. The constructor looks up each view by id and type
 * and wires the button's listener to target.onClick. unbind nulls the same fields, removes the
 * listener, and may run only once.
 */
package com.brirebex.smarthome.wifiapp.user.editpwd;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class CommonAddModifyPwdActivity_ViewBinding implements Unbinder {
  private CommonAddModifyPwdActivity target;

  private View viewBtnNextStep;

  public CommonAddModifyPwdActivity_ViewBinding(final CommonAddModifyPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so layout ids and field types must match these lookups.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.prePwdEdit = Utils.findRequiredViewAsType(source, R.id.prePwdEdit, "field 'prePwdEdit'", EditText.class);
    target.prePwdTextInputLayout = Utils.findRequiredViewAsType(source, R.id.prePwdTextInputLayout, "field 'prePwdTextInputLayout'", TextInputLayout.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.newPwdEdit, "field 'newPwdEdit'", EditText.class);
    target.newPwdTextInputLayout = Utils.findRequiredViewAsType(source, R.id.newPwdTextInputLayout, "field 'newPwdTextInputLayout'", TextInputLayout.class);
    target.reNewPwdEdit = Utils.findRequiredViewAsType(source, R.id.reNewPwdEdit, "field 'reNewPwdEdit'", EditText.class);
    target.reNewPwdTextInputLayout = Utils.findRequiredViewAsType(source, R.id.reNewPwdTextInputLayout, "field 'reNewPwdTextInputLayout'", TextInputLayout.class);
    // The button is kept so unbind can detach its listener. DebouncingOnClickListener drops
    // further clicks until the current one has been handled, so a quick double tap runs onClick
    // once.
    view = Utils.findRequiredView(source, R.id.btnNextStep, "method 'onClick'");
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommonAddModifyPwdActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.prePwdEdit = null;
    target.prePwdTextInputLayout = null;
    target.newPwdEdit = null;
    target.newPwdTextInputLayout = null;
    target.reNewPwdEdit = null;
    target.reNewPwdTextInputLayout = null;

    // Removing the listener drops its reference to the activity.
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
  }
}
