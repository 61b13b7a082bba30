/*
 * Looks up the required recyclerView in the given root and stores it in NewSuggestionMsgActivity's
 * mreRecyclerView field. unbind clears that field and throws IllegalStateException if called a
 * second time.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class NewSuggestionMsgActivity_ViewBinding implements Unbinder {
  private NewSuggestionMsgActivity target;

  public NewSuggestionMsgActivity_ViewBinding(NewSuggestionMsgActivity target, View source) {
    this.target = target;

    target.mreRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mreRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewSuggestionMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mreRecyclerView = null;
  }
}
