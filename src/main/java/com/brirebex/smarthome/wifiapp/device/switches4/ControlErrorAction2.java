/*
 * Adapts power-2-on error handling to an RxJava Action1: each item is cast to Throwable and
 * passed, with the held presenter, to Switches4Presenter.onPower2OnError.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import rx.functions.Action1;

final class ControlErrorAction2 implements Action1 {
  private final Switches4Presenter presenter;

  private ControlErrorAction2(Switches4Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(Switches4Presenter presenter) {
    return new ControlErrorAction2(presenter);
  }

  @Override
  public void call(Object p1) {
    Switches4Presenter.onPower2OnError(presenter, (java.lang.Throwable) p1);
  }
}
