/*
 * Error callback for that same list request; it only prints the stack trace, so a failed load
 * leaves the rows as they were.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class SharedSceneLoadErrorAction implements Action1 {
  private static final SharedSceneLoadErrorAction INSTANCE = new SharedSceneLoadErrorAction();

  private SharedSceneLoadErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
