/*
 * Declares the single entry point that fills a SlotFragment's injected dependencies.
 */
package com.brirebex.smarthome.wifiapp.device.slot;

public interface SlotComponent {
    //注入SlotFragment
    void inject(SlotFragment slotFragment);
}
