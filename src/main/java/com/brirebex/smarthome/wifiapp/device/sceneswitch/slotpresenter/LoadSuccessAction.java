/*
 * Rx success callback for the scene-binding request: it casts the item to the response type, shows
 * the converted bindings on success, and otherwise passes the response code and message to
 * showLoadError.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import rx.functions.Action1;

final class LoadSuccessAction implements Action1 {
  private final SwitchS3Presenter presenter;

  private LoadSuccessAction(SwitchS3Presenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(SwitchS3Presenter presenter) {  
    return new LoadSuccessAction(presenter);
  }

  @Override
  public void call(Object o) {  
    com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse response = (com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse) o;
    if (response.isSuccess()) {
  // toSceneBindings can return null, so showBindings must accept a null map.
  this.presenter.view.showBindings(SwitchS3Contract.toSceneBindings(response));
} else {
  this.presenter.view.showLoadError(response.code, response.msg);
}
  }
}
