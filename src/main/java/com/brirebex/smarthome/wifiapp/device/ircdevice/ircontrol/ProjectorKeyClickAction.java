/*
 * Handles clicks on ProjectorIrFragment's grid cells by writing the clicked IrEntity's key code
 * into the fragment's pendingKeyIndex, then following the same branches as the fragment's
 * onKeyClick: study key in study mode, study in scene mode when isKeyEnabled accepts the key, or
 * send.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Action4;

final class ProjectorKeyClickAction implements Action4 {

    private final ProjectorIrFragment fragment;

    private ProjectorKeyClickAction(ProjectorIrFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 create(ProjectorIrFragment fragment) {
        return new ProjectorKeyClickAction(fragment);
    }

    @Override
    public void call(Object viewGroup, Object viewHolder, Object object, Object integer) {
        IrEntity entity = (IrEntity) object;
        fragment.pendingKeyIndex = entity.irKey;

        if (fragment.pendingKeyIndex != 0) {
            if (fragment.clickListener != null) {
                fragment.clickListener.start();
            }
            boolean studyMode = fragment.isStudyMode();
            if (!studyMode) {

                if (fragment.isAddScene) {
                    if (fragment.isKeyEnabled(fragment.keyCodeMapper.toIndex(fragment.irType, fragment.pendingKeyIndex))) {
                        fragment.startStudy(fragment.pendingKeyIndex);
                    } else {
                        fragment.showShortToast(R.string.msg_one_scene_onlycanadd_one_task);
                    }
                } else {
                    fragment.onKeySend(fragment.pendingKeyIndex);
                }
            } else {
                fragment.onStudyKey(fragment.pendingKeyIndex);
            }
        }
    }
}
