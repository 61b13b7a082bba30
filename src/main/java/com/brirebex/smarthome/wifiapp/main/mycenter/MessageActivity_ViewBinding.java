/*
 * Binds MessageActivity's list and alert label from the source view and routes clicks on alertTV
 * and sortTV through debouncing listeners to the activity's onClick. sortTV is looked up only for
 * its click and is never stored in an activity field. unbind clears the two fields, detaches both
 * listeners and throws if called a second time.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View alertView;

  private View sortView;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.alertTV, "field 'alertTV' and method 'onClick'");
    target.alertTV = Utils.castView(view, R.id.alertTV, "field 'alertTV'", TextView.class);
    alertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because no field receives this view. A missing id
    // still fails here with that description.
    view = Utils.findRequiredView(source, R.id.sortTV, "method 'onClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRV = null;
    target.alertTV = null;

    alertView.setOnClickListener(null);
    alertView = null;
    // Removing the listeners drops their references to the activity, which the anonymous classes
    // hold.
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
