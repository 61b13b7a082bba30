/*
 * Rx error callback for the scene-binding request: it casts the received object to Throwable and
 * hands it to the presenter's view as a network error.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {
  private final SwitchS3Presenter presenter;

  private LoadErrorAction(SwitchS3Presenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(SwitchS3Presenter presenter) {  
    return new LoadErrorAction(presenter);
  }

  @Override
  public void call(Object o) {  
    this.presenter.view.showNetworkError((Throwable) o);
  }
}
