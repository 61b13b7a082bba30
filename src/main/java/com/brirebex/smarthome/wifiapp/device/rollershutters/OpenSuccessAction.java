package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OpenSuccessAction implements Action1 {
  private final RollerShuttersPresenter presenter;

  private OpenSuccessAction(RollerShuttersPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(RollerShuttersPresenter presenter) {
    return new OpenSuccessAction(presenter);
  }

  /**
   * The argument must be a DeviceControlResponse. hideLoading runs before the branch on every
   * response, and a rejected response passes its code and msg to onOpenCommandSent.
   */
  @Override public void call(Object o) {
    DeviceControlResponse it = (DeviceControlResponse) o;
    presenter.view9.hideLoading();
    if (it.isSuccess()) {
      presenter.view9.onOpenSuccess();
    } else {
      presenter.view9.onOpenCommandSent(it.code, it.msg);
    }

  }
}
