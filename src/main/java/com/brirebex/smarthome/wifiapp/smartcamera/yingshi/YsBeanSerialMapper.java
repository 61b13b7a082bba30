/*
 * Func1 that casts each input to YsBaseBean and maps it, together with the serial captured by
 * create, through YsCameraCloud.lambda$limit$10.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.brirebex.smarthome.yslibrary.bean.YsBaseBean;

import rx.functions.Func1;

final class YsBeanSerialMapper implements Func1 {
  private final String serial;

  private YsBeanSerialMapper(String serial) {
    this.serial = serial;
  }

  public static Func1 create(String serial) {
    return new YsBeanSerialMapper(serial);
  }

  @Override
  public Object call(Object o) {
    return YsCameraCloud.lambda$limit$10(this.serial, (YsBaseBean)o);
  }
}
