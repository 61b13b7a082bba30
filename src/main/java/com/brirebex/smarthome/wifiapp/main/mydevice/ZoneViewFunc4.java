/*
 * A Func4 that casts a parent ViewGroup, a View, a ZoneIconCatalog.ZoneIcon and an Integer
 * position and returns whatever MyDeviceFragment.lambda$onCreateView$1 returns for them.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneIconCatalog;

import rx.functions.Func4;

final class ZoneViewFunc4 implements Func4 {
  private final MyDeviceFragment fragment;

  private ZoneViewFunc4(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Func4 create(MyDeviceFragment fragment) {
    return new ZoneViewFunc4(fragment);
  }

  @Override
  public Object call(Object parent,Object view,Object icon,Object position) {
    // The handler's result is returned without change, so the caller receives exactly that value,
    // including null.
    return MyDeviceFragment.lambda$onCreateView$1(this.fragment,(ViewGroup) parent,(View) view,(ZoneIconCatalog.ZoneIcon) icon,(Integer) position);
  }
}
