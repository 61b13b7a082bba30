/*
 * Fills the activity's edit field and notice label from the source view on construction and nulls
 * them again in unbind. Neither view gets a listener, so unbind has nothing else to detach, and a
 * second unbind throws.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class EditPersonalInformationActivity_ViewBinding implements Unbinder {
  private EditPersonalInformationActivity target;

  public EditPersonalInformationActivity_ViewBinding(EditPersonalInformationActivity target,
      View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editTV, "field 'editText'", EditText.class);
    target.noticeTV = Utils.findRequiredViewAsType(source, R.id.noticeTV, "field 'noticeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // The null check below makes a repeated unbind fail loudly rather than silently.
    EditPersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.noticeTV = null;
  }
}
