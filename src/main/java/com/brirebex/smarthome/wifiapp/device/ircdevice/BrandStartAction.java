/*
 * Fills an Intent with a brand and an int code by delegating to
 * SelectBrandActivity.putStartExtras, so the values fixed at create time are written into whatever
 * Intent is passed to call.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class BrandStartAction implements Action1 {
  private final String brand;
  private final int code;

  private BrandStartAction(String brand, int code) {
    this.brand = brand;
    this.code = code;
  }

  @Override
  public void call(Object p1) {
    SelectBrandActivity.putStartExtras(brand, code, (Intent) p1);
  }

  public static Action1 create(String brand, int code) {
    return new BrandStartAction(brand, code);
  }
}
