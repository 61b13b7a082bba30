/*
 * Routes adapter item clicks to StreamTypePickerFragment.onItemClick, keeping the fragment because
 * the static handler needs its uuid, sceneId and session.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.devicecond;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.device.stream.MultiSensor;

import rx.functions.Action4;

final class StreamTypeClickAction implements Action4 {
    private final StreamTypePickerFragment fragment;

    private StreamTypeClickAction(StreamTypePickerFragment streamTypePickerFragment) {
        this.fragment = streamTypePickerFragment;
    }

    public static Action4 create(StreamTypePickerFragment streamTypePickerFragment) {
        return new StreamTypeClickAction(streamTypePickerFragment);
    }

    @Override // rx.functions.Action4
    public void call(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments arrive as parent, row view, MultiSensor and position; any other type
        // throws ClassCastException.
        StreamTypePickerFragment.onItemClick(this.fragment, (ViewGroup) obj, (View) obj2, (MultiSensor) obj3, (Integer) obj4);
    }
}
