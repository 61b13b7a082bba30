/*
 * Four-argument callback bound to one InfraredSceneConfFragment. It casts its arguments to a
 * parent ViewGroup, an item View, an IrDeviceEntity and an Integer, and passes them in that order
 * to InfraredSceneConfFragment.bindDeviceView.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import rx.functions.Action4;

final class InfraredViewAction implements Action4 {
    private final InfraredSceneConfFragment fragment;

    private InfraredViewAction(final InfraredSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 of(InfraredSceneConfFragment fragment) {
        return new InfraredViewAction(fragment);
    }

    @Override
    public void call(Object o, Object o2, Object o3, Object o4) {
        InfraredSceneConfFragment.bindDeviceView(fragment,
                ((ViewGroup) o),
                ((View) o2),
                ((IrDeviceEntity) o3),
                ((Integer) o4));
    }
}
