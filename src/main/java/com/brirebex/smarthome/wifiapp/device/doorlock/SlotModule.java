/*
 * Holds the view, device id and name for the door-lock screen. Package-private getters expose them
 * to the Slot*Factory classes, returning the inherited presenter, deviceId and deviceKey fields.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.wifiapp.device.DeviceHolder;

public class SlotModule extends DeviceHolder<DoorLockFunctions.DoorLockView> {

	public SlotModule(DoorLockFunctions.DoorLockView view, long id, String name) {
		super(view, id, name);
	}

	DoorLockFunctions.DoorLockView getView() {
		return presenter;
	}

	Long getId() {
		return deviceId;
	}

	String getName() {
		return deviceKey;
	}
}
