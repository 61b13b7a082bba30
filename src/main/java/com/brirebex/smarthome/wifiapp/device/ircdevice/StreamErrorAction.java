/*
 * Adapts an RxJava error callback for the device stream request to
 * IrcDevListActivity.handleStreamError, together with the bound activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class StreamErrorAction implements Action1 {

  private final IrcDevListActivity activity;

  private StreamErrorAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(IrcDevListActivity activity) {
    return new StreamErrorAction(activity);
  }

  @Override public void call(Object o) {
    // Assumes the emitted value is a Throwable; any other type throws ClassCastException here.
    IrcDevListActivity.handleStreamError(activity, (Throwable) o);
  }
}
