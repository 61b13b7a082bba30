/*
 * Shared error callback for loading; it prints the Throwable's stack trace and does nothing else.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class MySharedLoadErrorAction implements Action1 {
  private static final MySharedLoadErrorAction INSTANCE = new MySharedLoadErrorAction();

  private MySharedLoadErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
