package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

/**
 * Fires onRefresh for each signal; the argument can only be null, since Void has no instances.
 */
final class ActivityVoidAction implements Action1<Void> {
  private final IrcDevListActivity activity;

  private ActivityVoidAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action1<Void> create(IrcDevListActivity activity) {
    return new ActivityVoidAction(activity);
  }

  @Override public void call(Void p1) {
    IrcDevListActivity.onRefresh(activity, p1);
  }
}
