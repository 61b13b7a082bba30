/*
 * An Action4 that casts its arguments to a parent ViewGroup, a View, a ZoneIconCatalog.ZoneIcon
 * and an Integer position and hands them, with the stored fragment, to
 * MyDeviceFragment.lambda$onCreateView$3.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog;

import rx.functions.Action4;

final class ZoneViewAction4 implements Action4 {
  private final MyDeviceFragment fragment;

  private ZoneViewAction4(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(MyDeviceFragment fragment) {
    return new ZoneViewAction4(fragment);
  }

  @Override
  public void call(Object parent,Object view,Object icon,Object position) {
    // Arguments must arrive in parent, view, icon, position order; any other order fails a cast.
    MyDeviceFragment.lambda$onCreateView$3(this.fragment,(ViewGroup) parent,(View) view,(ZoneIconCatalog.ZoneIcon) icon,(Integer) position);
  }
}
