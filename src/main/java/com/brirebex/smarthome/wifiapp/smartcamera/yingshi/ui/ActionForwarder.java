/*
 * Adapts an Action1 for RxJava subscriptions: each emitted object goes, together with the wrapped
 * action, to YsSetFragment.forwardAction instead of straight to that action.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class ActionForwarder implements Action1 {
  private final Action1 action;

  private ActionForwarder(Action1 action) {
    this.action = action;
  }

  public static Action1 of(Action1 action) {
    return new ActionForwarder(action);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.forwardAction(action, object);
  }
}
