/*
 * Delivers each emitted List to SelectBrandActivity.onBrandListLoaded, connecting an Rx
 * subscription to the activity that shows the brand list.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class BrandListAction implements Action1 {
  private final SelectBrandActivity activity;

  private BrandListAction(SelectBrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // The raw List cast checks only the container type, not its elements.
    activity.onBrandListLoaded((List) p1);
  }

  public static Action1 create(SelectBrandActivity activity) {
    return new BrandListAction(activity);
  }
}
