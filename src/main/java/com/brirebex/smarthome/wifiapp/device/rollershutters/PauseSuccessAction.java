package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PauseSuccessAction implements Action1 {
  private final RollerShuttersPresenter presenter;

  private PauseSuccessAction(RollerShuttersPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RollerShuttersPresenter presenter) {
    return new PauseSuccessAction(presenter);
  }

  /**
   * The argument must be a DeviceControlResponse. hideLoading runs before the branch on every
   * response, and a rejected response passes its code and msg to onPauseCommandSent.
   */
  @Override public void call(Object o) {
    DeviceControlResponse it = (DeviceControlResponse) o;
    presenter.view9.hideLoading();
    if (it.isSuccess()) {
      presenter.view9.onPauseSuccess();
    } else {
      presenter.view9.onPauseCommandSent(it.code, it.msg);
    }

  }
}
