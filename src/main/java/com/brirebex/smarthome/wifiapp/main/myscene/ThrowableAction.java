/*
 * An error callback that passes each Throwable, with a completion action fixed at creation, to a
 * static ScenePresenter handler rather than to a presenter instance.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import rx.functions.Action0;
import rx.functions.Action1;

final class ThrowableAction implements Action1 {
  private final Action0 completeAction;

  private ThrowableAction(Action0 completeAction) {
    this.completeAction = completeAction;
  }

  public static Action1 create(Action0 completeAction) {
    return new ThrowableAction(completeAction);
  }

  @Override
  public void call(Object o) {
    ScenePresenter.onThrowable(completeAction, (Throwable) o);
  }
}
