/*
 * Handles a scene load response for SceneSwitchPresenter, sending either the parsed scenes or the
 * server's code and message to the presenter's listener.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;

import rx.functions.Action1;

final class SceneSwitchLoadAction implements Action1 {
  private final SceneSwitchPresenter presenter;

  private SceneSwitchLoadAction(SceneSwitchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SceneSwitchPresenter presenter) {
    return new SceneSwitchLoadAction(presenter);
  }

  @Override
  public void call(Object result) {
    // A success response can still yield null from parseScenes when no entry has a scene id, and
    // that null is passed on unchanged.
    SceneSwitchGetSceneResponse response = (SceneSwitchGetSceneResponse) result;
    if (response.isSuccess()){
      presenter.sceneSwitchListener.onScenesLoaded(SceneSwitchParser.parseScenes(response));
    }else{
      presenter.sceneSwitchListener.onRequestFailed(response.code, response.msg);
    }
  }
}
