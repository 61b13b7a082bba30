/*
 * Callable routed to YsCameraCloud.lambda$loadStringPair$20: the two strings fixed at creation are
 * passed on every call, and that method's result is returned.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import java.util.concurrent.Callable;

final class StringPairLoader implements Callable {
  private final String key;
  private final String value;

  private StringPairLoader(String key, String value) {
    this.key = key;
    this.value = value;
  }

  public static Callable create(String key, String value) {
    return new StringPairLoader(key, value);
  }

  @Override
  public Object call() throws Exception {
    return YsCameraCloud.lambda$loadStringPair$20(this.key, this.value);
  }
}
