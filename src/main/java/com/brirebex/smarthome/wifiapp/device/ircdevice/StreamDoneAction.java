/*
 * Shared callback that passes each GetDeviceStreamResponse to the static
 * IrcDevListActivity.handleStreamDone; that handler takes no activity, so one instance serves all
 * callers.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.functions.Action1;

final class StreamDoneAction implements Action1 {

  private static final StreamDoneAction INSTANCE = new StreamDoneAction();

  private StreamDoneAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object o) {
    // Assumes the emitted value is a GetDeviceStreamResponse; any other type throws
    // ClassCastException.
    IrcDevListActivity.handleStreamDone((GetDeviceStreamResponse) o);
  }
}
