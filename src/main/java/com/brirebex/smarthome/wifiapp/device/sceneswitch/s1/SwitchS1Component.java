/*
 * Injection contract with one method that receives a SwitchS1Fragment to fill;
 * DaggerSwitchS1Component implements it.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

/**
 * Fills the presenter of a SwitchS1Fragment.
 */
public interface SwitchS1Component {
  void inject(SwitchS1Fragment fragment);
}
