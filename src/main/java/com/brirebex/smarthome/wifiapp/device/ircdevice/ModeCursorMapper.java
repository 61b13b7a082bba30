/*
 * A stateless, shared mapping step that turns each Cursor into the value returned by
 * SelectModeActivity.readBrandId; it needs no activity, so get returns one instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class ModeCursorMapper implements Func1 {
  private static final ModeCursorMapper instance = new ModeCursorMapper();

  private ModeCursorMapper() {
  }

  @Override
  public Object call(Object p1) {
    return SelectModeActivity.readBrandId((Cursor) p1);
  }

  public static Func1 get() {
    return instance;
  }
}
