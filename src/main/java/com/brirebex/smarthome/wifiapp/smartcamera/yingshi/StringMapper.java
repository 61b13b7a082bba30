/*
 * Shared stateless Func1 that casts each input to String and returns YsHttpClient.parseServerTime
 * of it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Func1;

final class StringMapper implements Func1 {
  private static final StringMapper INSTANCE = new StringMapper();

  private StringMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override public Object call(Object object) {
    return YsHttpClient.parseServerTime((String) object);
  }
}
