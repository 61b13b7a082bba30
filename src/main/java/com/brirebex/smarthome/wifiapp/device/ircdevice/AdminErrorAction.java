/*
 * Adapts an RxJava error callback so each emitted error reaches
 * IrcDevListActivity.handleAdminError together with the bound activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class AdminErrorAction implements Action1 {

  private final IrcDevListActivity activity;

  private AdminErrorAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(IrcDevListActivity activity) {
    return new AdminErrorAction(activity);
  }

  @Override public void call(Object o) {
    // Assumes the emitted value is a Throwable; any other type throws ClassCastException here.
    IrcDevListActivity.handleAdminError(activity, (Throwable) o);
  }
}
