/*
 * Binds an AddShareActivity's phone field, search icon, list and submit label from a root view,
 * and sends clicks on the search icon and the submit label to the activity's onClick through
 * debouncing listeners. The constructor does every lookup, and a required view missing from the
 * layout fails there with the quoted field or method name in its message. unbind clears the four
 * fields and both listeners, and it can run only once.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddShareActivity_ViewBinding implements Unbinder {
  private AddShareActivity target;

  /**
   * Kept so that unbind can detach the listener set on the search icon.
   */
  private View searchView;

  private View submitView;

  public AddShareActivity_ViewBinding(AddShareActivity target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    View view;
    searchView = view = Utils.findRequiredView(source, R.id.searchIV, "field 'searchIV' and method 'onClick'");
    target.searchIV = Utils.castView(view, R.id.searchIV, "field 'searchIV'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view1;
    submitView = view1 = Utils.findRequiredView(source, R.id.submitTV, "field 'mSubmitTV' and method 'onClick'");
    target.mSubmitTV = Utils.castView(view1, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShareActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.searchIV = null;
    target.recyclerView = null;
    target.mSubmitTV = null;

    searchView.setOnClickListener(null);
    searchView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
