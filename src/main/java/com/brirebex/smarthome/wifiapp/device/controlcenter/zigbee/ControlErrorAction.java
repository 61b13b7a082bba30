/*
 * Adapts the presenter's failure handler to an RxJava Action1: each call casts its argument to
 * Throwable and passes it, with the bound presenter, to the static
 * ControlCenterZigbeePresenter.onJoinFailure.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class ControlErrorAction implements Action1 {
  private final ControlCenterZigbeePresenter presenter;

  private ControlErrorAction(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(ControlCenterZigbeePresenter presenter) {
    return new ControlErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    ControlCenterZigbeePresenter.onJoinFailure(presenter, (Throwable) throwable);
  }
}
