package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

/**
 * Fills the SlotPresenter of a SwitchS2Fragment.
 */
public interface SwitchS2Injector {
    void inject(SwitchS2Fragment fragment);
}
