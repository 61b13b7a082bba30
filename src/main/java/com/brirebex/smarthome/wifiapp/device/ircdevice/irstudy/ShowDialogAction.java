/*
 * Rx callback that passes each received value, uncast, to IrDeviceStudyActivity.onShowDialogEvent,
 * together with the activity and FragmentTransaction captured in of. The receiving method decides
 * how to read the value.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.support.v4.app.FragmentTransaction;

import rx.functions.Action1;

final class ShowDialogAction implements Action1 {
  private final IrDeviceStudyActivity activity;
  private final FragmentTransaction fragmentManager;

  private ShowDialogAction(IrDeviceStudyActivity activity, FragmentTransaction fragmentManager) {
    this.activity = activity;
    this.fragmentManager = fragmentManager;
  }

  public static Action1 of(IrDeviceStudyActivity activity, FragmentTransaction fragmentManager) {
    return new ShowDialogAction(activity, fragmentManager);
  }

  @Override
  public void call(Object p1) {
    IrDeviceStudyActivity.onShowDialogEvent(activity, fragmentManager, p1);
  }
}
