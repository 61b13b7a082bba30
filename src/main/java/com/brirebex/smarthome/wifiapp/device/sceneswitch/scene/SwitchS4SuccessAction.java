/*
 * Rx success callback for the scene request. It turns the response into either a scene map or an
 * error shown on the presenter's view.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;

import rx.functions.Action1;

final class SwitchS4SuccessAction implements Action1 {
  private final SwitchS4Presenter presenter;

  private SwitchS4SuccessAction(SwitchS4Presenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SwitchS4Presenter presenter) {
    return new SwitchS4SuccessAction(presenter);
  }

  @Override
  public void call(Object response) {
    // Casts the emission; an object of any other type throws ClassCastException.
    SceneSwitchGetSceneResponse response1 = (SceneSwitchGetSceneResponse) response;
    if(response1.isSuccess()) {
        // toSceneMap can return null even on success, when no result has a scene id, so showScenes
        // must accept null.
        presenter.view.showScenes(SceneSwitchContract.toSceneMap(response1));
    }else{
        // A failed response shows its code and message instead of scenes.
        presenter.view.showError(response1.code, response1.msg);
    }
  }
}
