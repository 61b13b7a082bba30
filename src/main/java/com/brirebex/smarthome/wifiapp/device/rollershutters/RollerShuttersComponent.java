/*
 * Component interface with one entry point, which fills a RollerShuttersFragment's injected
 * fields.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

public interface RollerShuttersComponent {
  void inject(RollerShuttersFragment fragment);
}
