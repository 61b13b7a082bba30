/*
 * Handles a tap on a grid item of the TV remote: the third callback argument is the tapped
 * IrEntity, and its irKey becomes the fragment's pendingKeyIndex. It then follows the same
 * dispatch as TvIrControlFragment.onKeyClick, reading and writing the fragment's package-visible
 * fields directly.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Action4;

final class TvClickAction implements Action4 {

    private final TvIrControlFragment fragment;

    private TvClickAction(TvIrControlFragment fragment){
        this.fragment = fragment;
    }

    public static Action4 of(TvIrControlFragment fragment){
        return new TvClickAction(fragment);
    }

    @Override
    public void call(Object a1, Object a2, Object a3, Object a4) {
        IrEntity entity = (IrEntity) a3;
        // A null entity, or an irKey of 0 or below, is ignored; the third argument must be an
        // IrEntity or the cast fails.
        if (entity != null) {
            fragment.pendingKeyIndex = entity.irKey;
            if (fragment.pendingKeyIndex > 0) {
                // The click listener's start() runs before any dispatch, and only for a positive
                // key.
                if (fragment.clickListener != null) {
                    fragment.clickListener.start();
                }

                if (!fragment.isSceneMode()) {
                    if (fragment.isAddScene) {
                        if (fragment.isKeyEnabled(fragment.keyCodeMapper.toIndex(fragment.irType, fragment.pendingKeyIndex))) {
                            fragment.onKeyTap(fragment.pendingKeyIndex);
                        } else {
                            fragment.showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
                        }
                    } else {
                        fragment.onKeySend(fragment.pendingKeyIndex);
                    }
                } else {
                    fragment.onSceneKey(fragment.pendingKeyIndex);
                }
            }
        }
    }
}
