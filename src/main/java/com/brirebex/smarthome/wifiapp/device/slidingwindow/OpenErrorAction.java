/*
 * Error callback for the open command. It casts the error to Throwable, hides loading first, then
 * passes the throwable to the view's onOpenFailure; a non-Throwable argument throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import rx.functions.Action1;

final class OpenErrorAction implements Action1 {
  private final SlidingWindowPresenter presenter;
  
  private OpenErrorAction(SlidingWindowPresenter presenter) {  
    this.presenter = presenter;
  }
  
  public static Action1 create(SlidingWindowPresenter presenter) {  
    return new OpenErrorAction(presenter);
  }

  @Override
  public void call(Object error) {  
    Throwable throwable = (Throwable) error;
    presenter.slidingWindowView.hideLoading();
    presenter.slidingWindowView.onOpenFailure(throwable);
  }
}
