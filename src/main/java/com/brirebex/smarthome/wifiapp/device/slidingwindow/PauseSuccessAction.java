package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Handles the pause reply. hideLoading runs before the branch, so it runs on both success and
 * error replies. A reply that is not a DeviceControlResponse throws ClassCastException.
 */
final class PauseSuccessAction implements Action1 {
  private final SlidingWindowPresenter presenter;
  
  private PauseSuccessAction(SlidingWindowPresenter presenter) {  
    this.presenter = presenter;
  }
  
  public static Action1 create(SlidingWindowPresenter presenter) {  
    return new PauseSuccessAction(presenter);
  }

  @Override
  public void call(Object DeviceControlRequestResponse) {  
    DeviceControlResponse response = (DeviceControlResponse) DeviceControlRequestResponse;
    presenter.slidingWindowView.hideLoading();
    if (response.isSuccess()) {
      presenter.slidingWindowView.onPauseSuccess();
    } else {
      presenter.slidingWindowView.onPauseError(response.code, response.msg);
    }
  }
}
