/*
 * Writes a brand, an int code, a model string and a boolean flag, all fixed in create, into the
 * Intent given to call through SelectModeActivity.putStartExtras.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class ModeStartAction implements Action1 {
  private final String brand;
  private final int code;
  private final String model;
  private final boolean enabled;

  private ModeStartAction(String brand, int code, String model, boolean enabled) {
    this.brand = brand;
    this.code = code;
    this.model = model;
    this.enabled = enabled;
  }

  @Override
  public void call(Object p1) {
    // The same four values are written on every call, so one instance can fill several Intents
    // identically.
    SelectModeActivity.putStartExtras(brand, code, model, enabled, (Intent) p1);
  }

  public static Action1 create(String brand, int code, String model, boolean enabled) {
    return new ModeStartAction(brand, code, model, enabled);
  }
}
