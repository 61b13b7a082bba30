/*
 * Forwards each emitted Integer index to onBrandIndexSelected on the SelectBrandActivity captured
 * in create.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class BrandIndexAction implements Action1 {
  private final SelectBrandActivity activity;

  private BrandIndexAction(SelectBrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // A null item passes the Integer cast and reaches the activity as null.
    activity.onBrandIndexSelected((Integer) p1);
  }

  public static Action1 create(SelectBrandActivity activity) {
    return new BrandIndexAction(activity);
  }
}
