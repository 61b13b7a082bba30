/*
 * Connects StbIrFragment's grid cells to the fragment's scene-study and send paths through the
 * fragment's pendingKeyIndex, isAddScene and keyCodeMapper state.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Action4;

/**
 * Grid item click handler for StbIrFragment. It has no study-mode branch, and scene mode starts
 * study only when isKeyEnabled accepts the key.
 */
final class StbKeyClickAction implements Action4 {

    private final StbIrFragment fragment;

    private StbKeyClickAction(StbIrFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 create(StbIrFragment fragment) {
        return new StbKeyClickAction(fragment);
    }

    @Override
    public void call(Object viewGroup, Object viewHolder, Object object, Object integer) {
        IrEntity entity = (IrEntity) object;

        if (entity != null) {
            fragment.pendingKeyIndex = entity.irKey;

            if (fragment.pendingKeyIndex != 0) {
                if (fragment.clickListener != null) {
                    fragment.clickListener.start();
                }

                // In scene-adding mode, a key that isKeyEnabled rejects after
                // keyCodeMapper.toIndex only shows a toast. Outside that mode the code is sent
                // through onKeySend.
                if (fragment.isAddScene) {
                    if (fragment.isKeyEnabled(fragment.keyCodeMapper.toIndex(fragment.irType, fragment.pendingKeyIndex))) {
                        fragment.startStudy(fragment.pendingKeyIndex);
                    } else {
                        fragment.showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
                    }
                } else {
                    fragment.onKeySend(fragment.pendingKeyIndex);
                }
            }
        }

    }
}
