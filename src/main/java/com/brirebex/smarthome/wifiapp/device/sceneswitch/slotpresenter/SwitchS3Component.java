package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

/**
 * Fills the presenter of a SwitchS3Fragment.
 */
public interface SwitchS3Component {
  void inject(SwitchS3Fragment switchS3Fragment);
}
