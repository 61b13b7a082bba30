/*
 * Stateless mapping function, shared through one instance, that returns
 * SceneShareActivity.buildTitle for each input.
 */
package com.brirebex.smarthome.wifiapp.share.sceneshare;

import rx.functions.Func1;

final class ShareActivityTitleFunc implements Func1 {
  private static final ShareActivityTitleFunc INSTANCE = new ShareActivityTitleFunc();

  private ShareActivityTitleFunc() {
  }

  public static Func1 instance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object p1) {
    return SceneShareActivity.buildTitle(p1);
  }
}
