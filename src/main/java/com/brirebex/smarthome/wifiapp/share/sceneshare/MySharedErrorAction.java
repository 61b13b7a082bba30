/*
 * Single shared error callback that casts its input to Throwable and prints the stack trace,
 * touching no other state.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class MySharedErrorAction implements Action1 {
  private static final MySharedErrorAction INSTANCE = new MySharedErrorAction();

  private MySharedErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
