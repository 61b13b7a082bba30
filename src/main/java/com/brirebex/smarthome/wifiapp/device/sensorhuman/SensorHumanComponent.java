package com.brirebex.smarthome.wifiapp.device.sensorhuman;

/**
 * Fills presenter15 of a SensorHumanFragment.
 */
public interface SensorHumanComponent {
  void inject(SensorHumanFragment fragment);
}
