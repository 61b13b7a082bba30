/*
 * Binds the views of AddGuidesThirdActivity's layout into its fields and routes taps on scanTV and
 * commitTV to its OnClick. unbind releases the fields and both listeners and can run only once.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddGuidesThirdActivity_ViewBinding implements Unbinder {
  private AddGuidesThirdActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View scanView;

  private View commitView;

  public AddGuidesThirdActivity_ViewBinding(final AddGuidesThirdActivity target, View source) {
    this.target = target;

    View view;
    target.uuidET = Utils.findRequiredViewAsType(source, R.id.uuidET, "field 'uuidET'", EditText.class);
    // scanTV and commitTV share target.OnClick, which tells them apart by view id. Missing ids
    // throw here.
    view = Utils.findRequiredView(source, R.id.scanTV, "field 'scanTV' and method 'OnClick'");
    target.scanTV = Utils.castView(view, R.id.scanTV, "field 'scanTV'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitTV, "field 'commitTV' and method 'OnClick'");
    target.commitTV = Utils.castView(view, R.id.commitTV, "field 'commitTV'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGuidesThirdActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uuidET = null;
    target.scanTV = null;
    target.hintTV = null;
    target.commitTV = null;

    // Removing the listeners drops the anonymous classes' references to target.
    scanView.setOnClickListener(null);
    scanView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
