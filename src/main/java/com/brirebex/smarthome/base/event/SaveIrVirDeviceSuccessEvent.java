/*
 * A field-less marker event; its type alone is the signal.
 */
package com.brirebex.smarthome.base.event;

public class SaveIrVirDeviceSuccessEvent {
    public SaveIrVirDeviceSuccessEvent() {
    }
}
