package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

/**
 * Error callback for the version query; the value passed in must be a Throwable.
 */
final class QueryErrorAction implements Action1 {

  private final IrcDevListActivity activity;

  private QueryErrorAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(IrcDevListActivity activity) {
    return new QueryErrorAction(activity);
  }

  @Override public void call(Object o) {
    IrcDevListActivity.handleQueryError(activity, (Throwable) o);
  }
}
