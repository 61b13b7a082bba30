/*
 * Forwards a failed scene request's Throwable to the presenter's listener through onRequestError,
 * reading the listener when called rather than when created.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import rx.functions.Action1;

final class SceneSwitchLoadErrorAction implements Action1 {
  private final SceneSwitchPresenter presenter;

  private SceneSwitchLoadErrorAction(SceneSwitchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SceneSwitchPresenter presenter) {
    return new SceneSwitchLoadErrorAction(presenter);
  }

  @Override
  public void call(Object throwable) {
    presenter.sceneSwitchListener.onRequestError((Throwable) throwable);
  }
}
