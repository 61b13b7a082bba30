/*
 * Adapts power-1-off responses to an RxJava Action1: each item is cast to DeviceControlResponse
 * and forwarded, with the held presenter, to Switches4Presenter.onPower1OffResult.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseAction implements Action1 {
  private final Switches4Presenter presenter;

  private ControlResponseAction(Switches4Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches4Presenter presenter) {
    return new ControlResponseAction(presenter);
  }

  @Override
  public void call(Object p1) {
    // An item of any other type fails here with ClassCastException.
    Switches4Presenter.onPower1OffResult(presenter, (DeviceControlResponse) p1);
  }
}
