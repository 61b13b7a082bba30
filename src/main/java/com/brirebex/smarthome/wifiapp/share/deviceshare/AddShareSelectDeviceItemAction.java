/*
 * A four-argument RxJava action that casts a parent ViewGroup, a View, a DeviceUUIDInfo and an
 * Integer. It passes them, with the captured activity in front, to
 * AddShareSelectDeviceActivity.bindDeviceView.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class AddShareSelectDeviceItemAction implements Action4 {
  private final AddShareSelectDeviceActivity activity;

  private AddShareSelectDeviceItemAction(AddShareSelectDeviceActivity activity) {
    this.activity = activity;
  }

  public static Action4 create(AddShareSelectDeviceActivity activity) {
    return new AddShareSelectDeviceItemAction(activity);
  }

  @Override
  public void call(Object o, Object o2, Object o3, Object o4) {
      // The four arguments must arrive in that order. Any mismatch throws ClassCastException.
      AddShareSelectDeviceActivity.bindDeviceView(activity, (ViewGroup) o, (View) o2, (DeviceUUIDInfo) o3, (Integer) o4);
  }
}
