/*
 * Result callback for joinNetwork. It casts the item to DeviceControlResponse and hides loading
 * whatever the outcome, then shows success or the response's code and message. Only the error path
 * resets the fragment to idle.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class JoinResponseHandler implements Action1 {
  private final ControlCenterZigbeePresenter presenter;

  private JoinResponseHandler(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(ControlCenterZigbeePresenter presenter) {
    return new JoinResponseHandler(presenter);
  }

  @Override public void call(Object o) {
      DeviceControlResponse results = (DeviceControlResponse) o;
      presenter.view4.hideLoading();

      if (results.isSuccess()) {
          presenter.view4.showJoinSuccess();

      } else {
          presenter.view4.showError(results.code, results.msg);
      }
  }
}
