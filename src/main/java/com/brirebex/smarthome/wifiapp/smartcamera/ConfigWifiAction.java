/*
 * Captures an activity, a Wi-Fi SSID, a password and an EZOpenSDK config callback, so the start of
 * Wi-Fi configuration can be deferred into a zero-argument RxJava action. Every call passes the
 * same stored values to the activity's startEzConfig, so running the action twice calls it again
 * with identical credentials.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.videogo.openapi.EZOpenSDKListener;

import rx.functions.Action0;

final class ConfigWifiAction implements Action0 {
  private final BindCameraAndConfigNetActivity activity;
  private final String ssid;
  private final String password;
  private final EZOpenSDKListener.EZStartConfigWifiCallback callback;

  private ConfigWifiAction(BindCameraAndConfigNetActivity activity, String ssid, String password, EZOpenSDKListener.EZStartConfigWifiCallback callback) {
    this.activity = activity;
    this.ssid = ssid;
    this.password = password;
    this.callback = callback;
  }

  public static Action0 create(BindCameraAndConfigNetActivity activity, String ssid, String password, EZOpenSDKListener.EZStartConfigWifiCallback callback) {
    return new ConfigWifiAction(activity, ssid, password, callback);
  }

  @Override
  public void call() {
    activity.startEzConfig(ssid, password, callback);
  }
}
