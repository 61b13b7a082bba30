/*
 * Declares the injection entry point that fills a SensorPmFragment's injected members.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

public interface SensorPmComponent {
  void inject(SensorPmFragment fragment);
}
