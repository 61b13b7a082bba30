/*
 * Func1 built with a serial and an integer index; each Gson JsonObject it receives is passed with
 * both to YsCameraCloud.lambda$list$3, whose return value becomes the mapped output.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;

import rx.functions.Func1;

final class SerialChannelMapper implements Func1 {
  private final int index;
  private final String serial;

  private SerialChannelMapper(String serial, int index) {
    this.serial = serial;
    this.index = index;
  }

  public static Func1 create(String serial, int index) {
    return new SerialChannelMapper(serial, index);
  }

  @Override
  public Object call(Object obj) {
    return YsCameraCloud.lambda$list$3(this.serial, this.index, (JsonObject) obj);
  }
}
