/*
 * An Action4 that opens one device: it casts the parent, view, DeviceUUIDInfo and Integer position
 * and passes them to openDevice on the stored fragment.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Action4;

final class ZoneDeviceAction4 implements Action4 {
  private final MyDeviceFragment fragment;

  private ZoneDeviceAction4(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(MyDeviceFragment fragment) {
    return new ZoneDeviceAction4(fragment);
  }

  @Override
  public void call(Object parent,Object view,Object info,Object position) {
    // All four casts happen before the call, so a wrongly typed argument stops the call before
    // openDevice runs.
    this.fragment.openDevice((ViewGroup) parent,(View) view,(DeviceUUIDInfo) info,(Integer) position);
  }
}
