/*
 * Passes each emitted Long, with a completion action captured at creation, to a static
 * ScenePresenter handler. The item must be a Long or null, or the cast throws.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;
import rx.functions.Action1;

final class SceneIdAction implements Action1 {
  private final Action0 completeAction;

  private SceneIdAction(Action0 completeAction) {
    this.completeAction = completeAction;
  }

  public static Action1 create(Action0 completeAction) {
    return new SceneIdAction(completeAction);
  }

  @Override
  public void call(Object o) {
    ScenePresenter.onSceneIdResolved(completeAction, (Long) o);
  }
}
