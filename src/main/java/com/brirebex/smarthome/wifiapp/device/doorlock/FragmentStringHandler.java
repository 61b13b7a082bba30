/*
 * Shows each string it receives as a short toast on the DoorLockFragment given to create. The
 * fragment passes it to the password keypad as its message callback.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import rx.functions.Action1;

final class FragmentStringHandler implements Action1<String> {
    private final DoorLockFragment owner;

    private FragmentStringHandler(DoorLockFragment owner) {
        this.owner = owner;
    }

    public static Action1<String> create(DoorLockFragment owner) {
        return new FragmentStringHandler(owner);
    }

    @Override
    public void call(String message) {
        owner.showShortToast(message);
    }
}
