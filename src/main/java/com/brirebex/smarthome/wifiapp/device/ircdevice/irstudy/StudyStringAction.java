/*
 * Rx callback that casts each received value to String and passes it, with the captured activity,
 * to IrDeviceStudyActivity.onStudyStringResult; a non-String value fails the cast.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class StudyStringAction implements Action1 {
  private final IrDeviceStudyActivity activity;

  private StudyStringAction(IrDeviceStudyActivity activity) {
    this.activity = activity;
  }

  public static Action1 of(IrDeviceStudyActivity activity) {
    return new StudyStringAction(activity);
  }

  @Override
  public void call(Object p1) {
    IrDeviceStudyActivity.onStudyStringResult(activity, (String) p1);
  }
}
