/*
 * Func0 that captures a client, phone number and timestamp at creation. Every call passes those
 * same values to YsHttpClient.postAccessTokenRequestQuietly, so repeated calls reuse the original
 * timestamp.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Func0;

final class TimedSupplier implements Func0 {
  private final YsHttpClient controller;
  private final String phone;
  private final long timestamp;

  private TimedSupplier(YsHttpClient controller, String phone, long timestamp) {
    this.controller = controller;
    this.phone = phone;
    this.timestamp = timestamp;
  }

  public static Func0 create(YsHttpClient controller, String phone, long timestamp) {
    return new TimedSupplier(controller, phone, timestamp);
  }

  @Override public Object call() {
    return YsHttpClient.postAccessTokenRequestQuietly(controller, phone, timestamp);
  }
}
