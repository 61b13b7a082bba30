/*
 * Rx success callback for the scene-binding request: a successful response is parsed into slots
 * and shown, and any other response goes to showError with its code and message.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import com.brirebex.smarthome.base.entity.http.SceneSwitchGetSceneResponse;

import rx.functions.Action1;

final class SlotSuccessAction implements Action1<SceneSwitchGetSceneResponse> {
  private final SlotPresenter presenter;

  private SlotSuccessAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<SceneSwitchGetSceneResponse> create(SlotPresenter presenter) {
    return new SlotSuccessAction(presenter);
  }

  @Override
  public void call(SceneSwitchGetSceneResponse response) {
    if (response.isSuccess()) {
      // parseSlots can still give null here, for example a success with an empty result list, so
      // showSlots must accept null.
      presenter.slotView.showSlots(SceneSwitchContract.parseSlots(response));
    } else {
      presenter.slotView.showError(response.code, response.msg);
    }
  }
}
