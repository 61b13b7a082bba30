package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

import rx.functions.Func0;

/**
 * Returns the activity's player as it stands at each call, so later reassignments are
 * seen.
 */
final class PlayerSubscriptionSupplier implements Func0 {
  private final YsPlayCallbackActivity activity;

  private PlayerSubscriptionSupplier (YsPlayCallbackActivity activity) {
    this.activity = activity;
  }

  public static  Func0 create(YsPlayCallbackActivity activity) {
    return new PlayerSubscriptionSupplier(activity);
  }

  @Override public Object call() {
    return activity.player;
  }
}
