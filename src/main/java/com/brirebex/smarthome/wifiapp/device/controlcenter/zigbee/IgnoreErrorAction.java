/*
 * Shared action that does nothing. It is passed as the timeout's error callback so an error is
 * dropped instead of being raised as an unhandled error.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1 {
  private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

  private IgnoreErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object o) {
  }
}
