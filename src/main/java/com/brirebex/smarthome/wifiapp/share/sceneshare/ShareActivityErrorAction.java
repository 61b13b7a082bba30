/*
 * Single shared error callback that prints the Throwable's stack trace and does nothing more.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Action1;

final class ShareActivityErrorAction implements Action1 {
  private static final ShareActivityErrorAction INSTANCE = new ShareActivityErrorAction();

  private ShareActivityErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
