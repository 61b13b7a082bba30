/*
 * Rx error callback for the scene request. It casts the emitted object to Throwable and passes it
 * to the presenter's view through showException, reading the view when the error arrives.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import rx.functions.Action1;

final class SwitchS4ErrorAction implements Action1 {
  private final SwitchS4Presenter presenter;

  private SwitchS4ErrorAction(SwitchS4Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SwitchS4Presenter presenter) {
    return new SwitchS4ErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.view.showException((Throwable) throwable);
  }
}
