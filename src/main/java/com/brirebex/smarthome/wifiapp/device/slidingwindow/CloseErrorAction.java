/*
 * Error callback for the close command. It casts the error to Throwable, hides loading first, then
 * passes the throwable to the view's onCloseFailure; a non-Throwable argument throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import rx.functions.Action1;

final class CloseErrorAction implements Action1 {
  private final SlidingWindowPresenter presenter;
  
  private CloseErrorAction(SlidingWindowPresenter presenter) {  
    this.presenter = presenter;
  }
  
  public static Action1 create(SlidingWindowPresenter presenter) {  
    return new CloseErrorAction(presenter);
  }

  @Override
  public void call(Object error) {  
    Throwable throwable = (Throwable) error;
    presenter.slidingWindowView.hideLoading();
    presenter.slidingWindowView.onCloseFailure(throwable);
  }
}
