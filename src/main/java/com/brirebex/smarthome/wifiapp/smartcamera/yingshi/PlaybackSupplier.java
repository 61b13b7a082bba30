/*
 * Wraps a client so that each call runs YsHttpClient.fetchServerTimeQuietly with it, which lets
 * that call be passed wherever an RxJava Func0 is expected.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import rx.functions.Func0;

final class PlaybackSupplier implements Func0 {
  private final YsHttpClient controller;

  private PlaybackSupplier(YsHttpClient controller) {
    this.controller = controller;
  }

  public static Func0 create(YsHttpClient controller) {
    return new PlaybackSupplier(controller);
  }

  @Override public Object call() {
    return YsHttpClient.fetchServerTimeQuietly(controller);
  }
}
