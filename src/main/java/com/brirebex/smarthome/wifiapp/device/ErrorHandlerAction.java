package com.brirebex.smarthome.wifiapp.device;

import com.brirebex.smarthome.base.BaseActivity;

import rx.functions.Action1;

/**
 * Accepts any BaseActivity, not only a DeviceActivity, and forwards errors with it to
 * DeviceActivity.showDeleteError.
 */
final class ErrorHandlerAction implements Action1<Throwable> {
  private final BaseActivity baseActivity;

  private ErrorHandlerAction(BaseActivity baseActivity) {
    this.baseActivity = baseActivity;
  }

  public static Action1<Throwable> create(BaseActivity baseActivity) {
    return new ErrorHandlerAction(baseActivity);
  }

  @Override public void call(Throwable p1) {
    DeviceActivity.showDeleteError(baseActivity, p1);
  }
}
