/*
 * An Rx mapping function that turns each database Cursor into whatever
 * SelectBrandActivity.mapBrandCursor returns for the captured activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class BrandCursorMapper implements Func1 {
  private final SelectBrandActivity activity;

  private BrandCursorMapper(SelectBrandActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object call(Object p1) {
    // The returned value becomes the next item downstream.
    return activity.mapBrandCursor((Cursor) p1);
  }

  public static Func1 create(SelectBrandActivity activity) {
    return new BrandCursorMapper(activity);
  }
}
