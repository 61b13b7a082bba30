/*
 * Follows the same pattern as the brand start callback, but for SelectComBrandActivity: the brand
 * and code captured in create are written into whichever Intent is passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class ComBrandStartAction implements Action1 {
  private final String brand;
  private final int code;

  private ComBrandStartAction(String brand, int code) {
    this.brand = brand;
    this.code = code;
  }

  @Override
  public void call(Object p1) {
    SelectComBrandActivity.putStartExtras(brand, code, (Intent) p1);
  }

  public static Action1 create(String brand, int code) {
    return new ComBrandStartAction(brand, code);
  }
}
