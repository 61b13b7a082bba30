/*
 * Hands each emitted List to the static SelectComBrandActivity.showBrands together with the
 * activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class ComBrandListAction implements Action1 {
  private final SelectComBrandActivity activity;

  private ComBrandListAction(SelectComBrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object p1) {
    // The activity is passed as an argument because showBrands is static.
    SelectComBrandActivity.showBrands(activity, (List) p1);
  }

  public static Action1 create(SelectComBrandActivity activity) {
    return new ComBrandListAction(activity);
  }
}
