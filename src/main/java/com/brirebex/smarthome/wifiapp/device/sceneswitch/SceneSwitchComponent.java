/*
 * Injection contract with one method that receives a SceneSwitchFragment to fill.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

/**
 * Fills the presenter of a SceneSwitchFragment.
 */
public interface SceneSwitchComponent {
  void inject(SceneSwitchFragment fragment);
}
