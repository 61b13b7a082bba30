/*
 * Handles a long press on a grid item: the third argument's irKey is stored in pendingKeyIndex,
 * and onKeyLongPress runs only in scene mode for a non-zero key. It returns false in every case,
 * ignoring onKeyLongPress's result.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Func4;

final class TvLongClickFunc implements Func4 {
    private final TvIrControlFragment fragment;

    private TvLongClickFunc(TvIrControlFragment fragment) {
        this.fragment = fragment;
    }

    public static Func4 of(TvIrControlFragment fragment) {
        return new TvLongClickFunc(fragment);
    }


    @Override
    public Object call(Object a1, Object a2, Object a3, Object a4) {
        IrEntity entity = (IrEntity) a3;
        if (entity != null) {
            fragment.pendingKeyIndex = entity.irKey;
            if (fragment.pendingKeyIndex != 0 && fragment.isSceneMode()) {
                fragment.onKeyLongPress(fragment.pendingKeyIndex);
            }
        }
        return false;
    }
}
