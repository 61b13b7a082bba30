/*
 * Injection contract with one method that a component uses to fill a LogFragment.
 */
package com.brirebex.smarthome.wifiapp.device.log;

/**
 * Fills the presenter of a LogFragment.
 */
public interface LogInjector {
  void inject(LogFragment logFragment);
}
