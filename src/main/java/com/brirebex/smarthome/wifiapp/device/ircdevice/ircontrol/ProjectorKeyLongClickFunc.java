/*
 * Handles long clicks on ProjectorIrFragment's grid cells: it stores the entity's key code in
 * pendingKeyIndex and, only in study mode and for a non-zero code, returns the result of the
 * fragment's onKeyLongPress.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrEntity;

import rx.functions.Func4;

final class ProjectorKeyLongClickFunc implements Func4 {

    private final ProjectorIrFragment fragment;

    private ProjectorKeyLongClickFunc(ProjectorIrFragment fragment) {
        this.fragment = fragment;
    }

    public static Func4 create(ProjectorIrFragment fragment) {
        return new ProjectorKeyLongClickFunc(fragment);
    }

    @Override
    public Object call(Object viewGroup, Object viewHolder, Object object, Object integer) {
        IrEntity entity = (IrEntity) object;
        fragment.pendingKeyIndex = entity.irKey;

        if (fragment.pendingKeyIndex != 0) {
            boolean studyMode = fragment.isStudyMode();
            if (studyMode) {
                return fragment.onKeyLongPress(fragment.pendingKeyIndex);
            }
        }

        return false;
    }
}
