/*
 * Turns the messages an EZPlayer posts to the owner's Handler into progress reports, playStatus
 * changes and listener events on the owning YsCameraConnAction, reading and writing its
 * package-private fields directly. Codes 100 and 125 to 127 report staged progress, 102 marks
 * playback running and applies sound, 103 stops playback and reports failure, and 202 and 207
 * start playback again.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.os.Handler;
import android.os.Message;

import com.brirebex.smarthome.wifiapp.smartcamera.event.StatusListener;
import com.brirebex.smarthome.wifiapp.smartcamera.util.CameraUtils;
import com.videogo.errorlayer.ErrorInfo;

import android.util.Log;

final class MessageHandler implements Handler.Callback {

    private final YsCameraConnAction owner;

    private MessageHandler(YsCameraConnAction owner) {
        this.owner = owner;
    }

    public static Handler.Callback create(YsCameraConnAction owner) {
        return new MessageHandler(owner);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 仅在Activity正在结束时忽略消息
        if (owner.activityRef != null && owner.activityRef.get() != null && owner.activityRef.get().isFinishing()) {
            return false;
        }

        System.out.println("YsCameraConnAction.mHandler callback ##" + msg.what);
        switch (msg.what) {
            case 100:
                owner.notifyProgress(20);
                break;
            case 102:
                //视频播放成功
                owner.notifyProgress(100);
                // Status 3 is what isOnline requires and what makes startRealPlay skip a second
                // start.
                owner.playStatus = 3;
                owner.applySound();
                if (!CameraUtils.isListEmpty(owner.playCallbacks)) {
                    for (StatusListener callback : owner.playCallbacks) {
                        callback.onProgress(-1, -1);
                    }
                }
                break;
            case 103:
                //视频播放失败
                if (msg.obj != null) {
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int code = errorInfo.errorCode;
                    Log.e(YsCameraConnAction.TAG, "YsCameraConnAction.mHandler:" + code);
                    owner.stopRealPlay();

                    if (owner.errorCallback != null) {
                        owner.errorCallback.call(code);
                    }
                }

                if (!CameraUtils.isListEmpty(owner.playCallbacks)) {
                    for (StatusListener callback : owner.playCallbacks) {
                        callback.onFileEvent(owner.cameraModel.getDevUid(), 4);
                    }
                }
                break;
            case 114: {
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                break;
            }
            case 125:
                owner.notifyProgress(40);
                break;
            case 126:
                owner.notifyProgress(60);
                break;
            case 127:
                owner.notifyProgress(80);
                break;
            case 202:
                owner.startRealPlay();
                break;
            case 207:
                // Resetting to 0 lets startRealPlay run even from status 1 or 3, where it would
                // otherwise return early.
                owner.playStatus = 0;
                owner.startRealPlay();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}
