/*
 * Adapts an RxJava error callback to the add-scene flow. It hands the completion action and
 * subscription captured at creation, plus the failure, to a static ScenePresenter handler.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

final class AddSceneErrorAction implements Action1 {
  private final Action0 completeAction;
  private final Subscription subscription;

  private AddSceneErrorAction(Action0 completeAction, Subscription subscription) {
    this.completeAction = completeAction;
    this.subscription = subscription;
  }

  public static Action1 create(Action0 completeAction, Subscription subscription) {
    return new AddSceneErrorAction(completeAction, subscription);
  }

  @Override
  public void call(Object o) {
    // The item is cast to Throwable, so any other type throws ClassCastException before the
    // handler runs.
    ScenePresenter.onAddSceneError(completeAction, subscription, (Throwable) o);
  }
}
