/*
 * Packages one pan-tilt-zoom command and action as an Rx Action0 that
 * YsCameraConnAction.controlPTZ2 schedules; when run it sends them through EZOpenSDK for the
 * owner's current camera serial and number and logs the boolean result.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.LogUtil;

import rx.functions.Action0;

final class PtzCommandAction implements Action0 {

    private final YsCameraConnAction owner;

    private final EZConstants.EZPTZCommand command;

    private final EZConstants.EZPTZAction action;

    private PtzCommandAction(YsCameraConnAction owner, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        this.owner = owner;
        this.command = command;
        this.action = action;
    }

    public static Action0 create(YsCameraConnAction owner, EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        return new PtzCommandAction(owner, command, action);
    }

    @Override
    public void call() {
        try {
            // cameraInfo is read when the task runs, not when it was created; if it is null
            // nothing is sent.
            if (owner.cameraInfo != null) {
                boolean result = EZOpenSDK.getInstance().controlPTZ(owner.cameraInfo.getDeviceSerial(),
                        owner.cameraInfo.getCameraNo(),
                        command,
                        action,
                        1);
                LogUtil.debugLog(YsCameraConnAction.TAG, "controlPTZ ptzCtrl result: " + result);
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }
}
