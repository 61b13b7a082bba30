/*
 * An Action1 that captures a YsSetFragment and a boolean flag when built; each emitted Throwable
 * is handed with both to YsSetFragment.handleFlagError, so one handler serves either flag value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class FlagErrorConsumer implements Action1 {
  private final YsSetFragment owner;

  private final boolean flag;

  private FlagErrorConsumer(YsSetFragment owner, boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }

  public static Action1 of(YsSetFragment owner, boolean flag) {
    return new FlagErrorConsumer(owner, flag);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleFlagError(owner, flag, (Throwable) object);
  }
}
