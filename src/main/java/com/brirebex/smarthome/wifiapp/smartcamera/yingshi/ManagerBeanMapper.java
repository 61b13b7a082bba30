/*
 * Func1 that maps a YsBaseBean through the static YsCameraCloud.lambda$getDevicePeriod$11,
 * supplying the owning YsCameraCloud instance, a serial and the needRemote flag fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;

import rx.functions.Func1;

final class ManagerBeanMapper implements Func1 {
  private final YsCameraCloud manager;
  /**
   * Captured once by create, so every input mapped by this instance uses the same flag value.
   */
  private final boolean needRemote;
  private final String serial;

  private ManagerBeanMapper(YsCameraCloud manager, boolean needRemote, String serial) {
    this.manager = manager;
    this.needRemote = needRemote;
    this.serial = serial;
  }

  public static Func1 create(YsCameraCloud manager, boolean needRemote, String serial) {
    return new ManagerBeanMapper(manager, needRemote, serial);
  }

  @Override
  public Object call(Object o) {
    return YsCameraCloud.lambda$getDevicePeriod$11(this.manager, this.needRemote, this.serial, (YsBaseBean)o);
  }
}
