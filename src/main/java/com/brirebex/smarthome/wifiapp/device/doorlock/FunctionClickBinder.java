/*
 * Handles taps on the door lock function list by switching on the tapped item's functionId, not
 * its position, so reordering the list does not change what a row does.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity;

import rx.functions.Action4;

final class FunctionClickBinder implements Action4<ViewGroup, View, DoorLockFunctions.FunctionItem, Integer> {
    private final DoorLockFragment owner;

    private FunctionClickBinder(DoorLockFragment owner) {
        this.owner = owner;
    }

    public static Action4<ViewGroup, View, DoorLockFunctions.FunctionItem, Integer> create(DoorLockFragment owner) {
        return new FunctionClickBinder(owner);
    }

    @Override
    public void call(ViewGroup parent, View view, DoorLockFunctions.FunctionItem item, Integer position) {
        // Id 1 starts the second-password check that precedes remote unlock; id 3 opens
        // StreamsLogActivity; unknown ids are ignored.
        switch (item.functionId) {
            case 1: {
                owner.checkSecondPassword();
                break;
            }
            case 3: {
                // Reads presenter2 at tap time, so injection must already have run; the trailing 6
                // is passed to StreamsLogActivity as is.
                StreamsLogActivity.start(owner.getActivity(), owner.presenter2.getDeviceId(), owner.presenter2.getUuid(), 6);
                break;
            }
            default:
                break;
        }
    }
}
