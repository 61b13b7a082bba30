/*
 * Error callback for the pause command. It casts the error to Throwable, hides loading first, then
 * passes the throwable to the view's onPauseFailure; a non-Throwable argument throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import rx.functions.Action1;

final class PauseErrorAction implements Action1 {
  private final SlidingWindowPresenter presenter;
  
  private PauseErrorAction(SlidingWindowPresenter presenter) {  
    this.presenter = presenter;
  }
  
  public static Action1 create(SlidingWindowPresenter presenter) {  
    return new PauseErrorAction(presenter);
  }

  @Override
  public void call(Object error) {  
    Throwable throwable = (Throwable) error;
    presenter.slidingWindowView.hideLoading();
    presenter.slidingWindowView.onPauseFailure(throwable);
  }
}
