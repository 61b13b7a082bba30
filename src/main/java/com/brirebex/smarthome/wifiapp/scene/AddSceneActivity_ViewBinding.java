/*
 * Binds AddSceneActivity's recycler view and submit text view from the inflated layout and sends
 * submit clicks to its OnClick method; unbind clears those fields and the listener again.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class AddSceneActivity_ViewBinding implements Unbinder {
  private AddSceneActivity target;

  private View submitView;

  public AddSceneActivity_ViewBinding(final AddSceneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when no view with this id exists in source.
    target.addsceneRV = Utils.findRequiredViewAsType(source, R.id.addsceneRV, "field 'addsceneRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitTV, "field 'mSubmitTV' and method 'OnClick'");
    target.mSubmitTV = Utils.castView(view, R.id.submitTV, "field 'mSubmitTV'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddSceneActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addsceneRV = null;
    target.mSubmitTV = null;

    // submitView is kept in its own field so the listener can still be removed after the target's
    // fields are cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
