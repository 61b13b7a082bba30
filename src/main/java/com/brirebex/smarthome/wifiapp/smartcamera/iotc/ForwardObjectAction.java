/*
 * Stateless Action1 shared as a single instance; each emitted value, of any type and without a
 * cast, goes straight to the static forwardObject.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import rx.functions.Action1;

final class ForwardObjectAction implements Action1 {
  private static final ForwardObjectAction INSTANCE = new ForwardObjectAction();

  private ForwardObjectAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object value) {
    IotcCameraConnAction.forwardObject(value);
  }
}
