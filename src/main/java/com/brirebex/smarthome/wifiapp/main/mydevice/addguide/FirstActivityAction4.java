/*
 * Action4 that routes a sub-device click to AddGuidesFirstActivity.onSubDeviceClicked, together
 * with the activity captured in create. Its four untyped arguments are cast to ViewGroup, View,
 * DeviceSubAdd and Integer.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceSubAdd;

import rx.functions.Action4;

final class FirstActivityAction4 implements Action4 {
  /**
   * Each create call builds a new instance tied to one activity, unlike the shared singletons in
   * this package.
   */
  private final AddGuidesFirstActivity activity;

  private FirstActivityAction4(AddGuidesFirstActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(AddGuidesFirstActivity activity) {
    return new FirstActivityAction4(activity);
  }

  @Override
  public void call(Object parent, Object view, Object deviceSubAdd, Object position) {
    AddGuidesFirstActivity.onSubDeviceClicked(this.activity, (ViewGroup) parent, (View) view, (DeviceSubAdd) deviceSubAdd, (Integer) position);
  }
}
