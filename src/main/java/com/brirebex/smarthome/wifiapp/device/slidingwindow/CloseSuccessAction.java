package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Handles the close reply. hideLoading runs before the branch, so it runs on both success and
 * error replies. A reply that is not a DeviceControlResponse throws ClassCastException.
 */
final class CloseSuccessAction implements Action1 {
  private final SlidingWindowPresenter presenter;
  
  private CloseSuccessAction(SlidingWindowPresenter presenter) {  
    this.presenter = presenter;
  }
  
  public static Action1 create(SlidingWindowPresenter presenter) {  
    return new CloseSuccessAction(presenter);
  }

  @Override
  public void call(Object DeviceControlRequestResponse) {  
    DeviceControlResponse response = (DeviceControlResponse) DeviceControlRequestResponse;
    presenter.slidingWindowView.hideLoading();
    if (response.isSuccess()) {
      presenter.slidingWindowView.onCloseSuccess();
    } else {
      presenter.slidingWindowView.onCloseError(response.code, response.msg);
    }
  }
}
