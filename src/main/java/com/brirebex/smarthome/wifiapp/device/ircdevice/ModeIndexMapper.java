/*
 * Maps each emitted Integer to the result of SelectModeActivity.queryModles for the captured
 * activity.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Func1;

final class ModeIndexMapper implements Func1 {
  private final SelectModeActivity activity;

  private ModeIndexMapper(SelectModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object call(Object p1) {
    // The Integer cast lets a null item through unchanged.
    return SelectModeActivity.queryModles(activity, (Integer) p1);
  }

  public static Func1 create(SelectModeActivity activity) {
    return new ModeIndexMapper(activity);
  }
}
