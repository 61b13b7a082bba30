/*
 * Adapts an RxJava success callback so each GetDeviceStreamResponse reaches
 * IrcDevListActivity.handleStreamResponse together with the activity bound at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.functions.Action1;

final class StreamResponseAction implements Action1 {

  private final IrcDevListActivity activity;

  private StreamResponseAction(IrcDevListActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(IrcDevListActivity activity) {
    return new StreamResponseAction(activity);
  }

  @Override public void call(Object o) {
    // The raw callback gets Object, so the value is cast; a value of another type would throw
    // ClassCastException.
    IrcDevListActivity.handleStreamResponse(activity, (GetDeviceStreamResponse) o);
  }
}
