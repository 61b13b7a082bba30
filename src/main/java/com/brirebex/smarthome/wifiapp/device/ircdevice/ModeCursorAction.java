/*
 * An Rx mapping function that passes each Cursor, with the captured SelectModeActivity, to
 * SelectModeActivity.readModle and emits the result downstream.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class ModeCursorAction implements Func1 {
  private final SelectModeActivity activity;

  private ModeCursorAction(SelectModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object call(Object p1) {
    return SelectModeActivity.readModle(activity, (Cursor) p1);
  }

  public static Func1 create(SelectModeActivity activity) {
    return new ModeCursorAction(activity);
  }
}
