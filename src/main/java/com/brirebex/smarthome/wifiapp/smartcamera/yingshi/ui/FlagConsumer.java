/*
 * An Action1 that fixes a YsSetFragment and a boolean flag when it is created; each emitted item
 * is cast to Boolean and passed with both of them to YsSetFragment.handleFlagResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class FlagConsumer implements Action1 {
  private final YsSetFragment owner;

  private final boolean flag;

  private FlagConsumer(YsSetFragment owner, boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }

  public static Action1 of(YsSetFragment owner, boolean flag) {
    return new FlagConsumer(owner, flag);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleFlagResult(owner, flag, (Boolean) object);
  }
}
