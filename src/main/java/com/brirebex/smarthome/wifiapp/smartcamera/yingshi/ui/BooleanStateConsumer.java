/*
 * An Action1 bound to one YsSetFragment: each emitted item is cast to Boolean and passed with that
 * fragment to YsSetFragment.handleBooleanState, so the result reaches the right fragment instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Action1;

final class BooleanStateConsumer implements Action1 {
  private final YsSetFragment owner;

  private BooleanStateConsumer(YsSetFragment owner) {
    this.owner = owner;
  }

  public static Action1 of(YsSetFragment owner) {
    return new BooleanStateConsumer(owner);
  }

  @Override
  public void call(Object object) {
    YsSetFragment.handleBooleanState(owner, (Boolean) object);
  }
}
