/*
 * Adapts power-1-on error handling to an RxJava Action1 by casting each item to Throwable and
 * passing it, with the held presenter, to Switches4Presenter.onPower1OnError.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import rx.functions.Action1;

final class ErrorAction1 implements Action1 {
  private final Switches4Presenter presenter;

  private ErrorAction1(Switches4Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches4Presenter presenter) {
    return new ErrorAction1(presenter);
  }

  @Override
  public void call(Object p1) {
    Switches4Presenter.onPower1OnError(presenter, (java.lang.Throwable) p1);
  }
}
