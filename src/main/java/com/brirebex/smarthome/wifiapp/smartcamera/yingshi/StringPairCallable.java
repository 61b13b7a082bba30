/*
 * Callable holding a key and a value; each call forwards both to YsCameraCloud.getStringPair and
 * returns the result, deferring that work until the Callable is invoked.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.concurrent.Callable;

final class StringPairCallable implements Callable {
  private final String key;
  private final String value;

  private StringPairCallable(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public static Callable create(String key, String value) {
    return new StringPairCallable(key, value);
  }

  @Override
  public Object call() throws Exception {
    return YsCameraCloud.getStringPair(this.key, this.value);
  }
}
