/*
 * Injection contract with one method that receives a ControlCenterZigbeeFragment, so a component
 * implementation can set that fragment's members.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

/**
 * Fills presenter5 of a ControlCenterZigbeeFragment.
 */
public interface ControlCenterZigbeeFragmentComponent {
  void inject(ControlCenterZigbeeFragment fragment);
}
