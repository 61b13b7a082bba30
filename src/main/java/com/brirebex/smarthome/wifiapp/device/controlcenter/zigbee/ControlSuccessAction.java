/*
 * Adapts the presenter's result handler to an RxJava Action1 that casts each emitted item to
 * DeviceControlResponse and hands it to the static ControlCenterZigbeePresenter.onJoinResult.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlSuccessAction implements Action1 {
  private final ControlCenterZigbeePresenter presenter;

  private ControlSuccessAction(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(ControlCenterZigbeePresenter presenter) {
    return new ControlSuccessAction(presenter);
  }

  @Override
  public void call(Object response) {
    // An item of any other type throws ClassCastException before the presenter sees it.
    ControlCenterZigbeePresenter.onJoinResult(presenter, (DeviceControlResponse) response);
  }
}
