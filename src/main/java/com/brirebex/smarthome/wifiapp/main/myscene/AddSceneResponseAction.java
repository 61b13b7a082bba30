/*
 * Handles an add-scene response by passing it to the presenter, together with the subscription,
 * completion action and request captured at creation. Keeping those three values in fields lets
 * the callback run later, when the response arrives, without any other shared state.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.base.entity.http.AddNewSceneRequest;
import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

final class AddSceneResponseAction implements Action1 {
  private final ScenePresenter presenter;
  private final Subscription subscription;
  private final Action0 completeAction;
  private final AddNewSceneRequest request;

  private AddSceneResponseAction(ScenePresenter presenter, Subscription subscription,
                                 Action0 completeAction, AddNewSceneRequest request) {
    this.presenter = presenter;
    this.subscription = subscription;
    this.completeAction = completeAction;
    this.request = request;
  }

  public static Action1 create(ScenePresenter presenter, Subscription subscription,
                               Action0 completeAction, AddNewSceneRequest request) {
    return new AddSceneResponseAction(presenter, subscription, completeAction, request);
  }

  @Override
  public void call(Object o) {
    // An item that is not a BaseResponse fails this cast with ClassCastException, so the presenter
    // is not reached.
    presenter.onAddSceneResponse(subscription, completeAction, request, (BaseResponse) o);
  }
}
