/*
 * Stateless mapping function, shared through one instance, whose output is
 * SceneShareActivity.buildStatus applied to the raw input.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Func1;

final class ShareActivityStatusFunc implements Func1 {
  private static final ShareActivityStatusFunc INSTANCE = new ShareActivityStatusFunc();

  private ShareActivityStatusFunc() {
  }

  public static Func1 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return SceneShareActivity.buildStatus(p1);
  }
}
