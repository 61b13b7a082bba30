/*
 * Passes each emitted String to SelectBrandActivity.onBrandSelected as an Rx subscriber callback.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class BrandSelectAction implements Action1 {
  private final SelectBrandActivity activity;

  private BrandSelectAction(SelectBrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // Casting null to String succeeds, so a null item reaches the activity.
    activity.onBrandSelected((String) p1);
  }

  public static Action1 create(SelectBrandActivity activity) {
    return new BrandSelectAction(activity);
  }
}
