package com.brirebex.smarthome.wifiapp.device.sceneswitch.scene;

/**
 * Fills the presenter of a SwitchS4Fragment.
 */
public interface SwitchS4Component {
  void inject(SwitchS4Fragment fragment);
}
