/*
 * Deferred task that calls IrcDevListActivity.refreshList with an activity and a list, both fixed
 * when the action is created.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action0;

final class ListRefreshAction implements Action0 {

  private final IrcDevListActivity activity;

  private final List list;

  private ListRefreshAction(IrcDevListActivity activity, List list) {
    this.activity = activity;
    // Only the reference is stored, so any changes made to the list before call runs are what
    // refreshList sees.
    this.list = list;
  }

  public static Action0 create(IrcDevListActivity activity, List list) {
    return new ListRefreshAction(activity, list);
  }

  @Override public void call() {
    IrcDevListActivity.refreshList(activity, list);
  }
}
