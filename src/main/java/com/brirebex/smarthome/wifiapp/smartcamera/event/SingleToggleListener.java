/*
 * One callback carrying the new checked state of a toggle.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public interface SingleToggleListener {
    void onToggle(boolean isChecked);
}
