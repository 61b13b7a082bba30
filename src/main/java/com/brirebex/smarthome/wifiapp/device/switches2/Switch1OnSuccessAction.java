package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class Switch1OnSuccessAction implements Action1 {
  private final Switches2Presenter presenter;

  private Switch1OnSuccessAction(Switches2Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches2Presenter presenter) {
    return new Switch1OnSuccessAction(presenter);
  }

  /**
   * p0 must be a DeviceControlResponse or the cast throws. hideLoading runs before the branch on
   * both outcomes.
   */
  @Override public void call(Object p0) {
    DeviceControlResponse response = (DeviceControlResponse) p0;
    presenter.view21.hideLoading();
    if (response.isSuccess()) {
      presenter.view21.onSwitch1On();
    } else {
      presenter.view21.onSwitch1OnFailure(response.code, response.msg);
    }
  }
}
