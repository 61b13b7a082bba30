/*
 * Binds three views of IrcDevListActivity from its layout and clears them on unbind.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brirebex.smarthome.wifiapp.R;

public class IrcDevListActivity_ViewBinding implements Unbinder {
  private IrcDevListActivity target;

  public IrcDevListActivity_ViewBinding(IrcDevListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when a view is missing or has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    IrcDevListActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.fab = null;
  }
}
