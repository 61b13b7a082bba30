/*
 * Receives IOTC camera callbacks and logs each one at error level while the shared debugEnabled
 * flag is on. It also turns frame statistics into a low-quality flag. Only receiveFrameInfo
 * changes state: each report overwrites lowQuality, so isLowQuality always returns the verdict for
 * the latest report.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

import android.graphics.Bitmap;
import android.util.Log;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

public class IOTCameraListener implements IRegisterIOTCListener {
    /**
     * Static and public, so one assignment switches logging for every instance at once; it starts
     * enabled.
     */
    public static boolean debugEnabled = true;

    public boolean isLowQuality() {
        return lowQuality;
    }

    /**
     * Starts false and stays false until the first frame info report arrives.
     */
    private boolean lowQuality = false;

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        if (debugEnabled) {
            Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveFrameData");
        }
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int pFrmNo, byte[] pFrmInfoBuf, boolean isKeyFrame, int frameInfoLength) {
        if (debugEnabled) {
            // Logs the info buffer's length, or 0 when the buffer is null, rather than its
            // contents.
            Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveFrameDataForMediaCodec" + "#avChannel=" + avChannel + "#buf,length=" + length + "#pFrmNo=" + pFrmNo + "#pFrmInfoBuf=" + (pFrmInfoBuf != null ? pFrmInfoBuf.length:0));
        }
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int pFrmNo, int pFrmSize) {
        if (debugEnabled) {
            Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveFrameInfo " + "\n" +
                    " camera = [" + camera + "], sessionChannel = [" + avChannel + "], bitRate = [" + bitRate + "], frameRate = [" + frameRate + "], onlineNm = [" + onlineNm + "], frameCount = [" + pFrmNo + "], incompleteFrameCount = [" + pFrmSize + "]");
        }

        // Low quality needs both a bit rate of 5 or less and a frame rate under 5. For example,
        // bitRate 4 with frameRate 3 gives true, while bitRate 4 with frameRate 5, or bitRate 6
        // with frameRate 1, gives false.
        if (bitRate <= 5 && frameRate < 5) {
            lowQuality = true;
        } else {
            lowQuality = false;
        }

    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
        if (debugEnabled) {
            Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveSessionInfo" + "#resultCode=" + resultCode);
        }

    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
        if (debugEnabled) {
            Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveChannelInfo" + "#avChannel=" + avChannel + "#resultCode=" + resultCode);
        }
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
        if (debugEnabled) {
            Log.e("IOTCamera", "SimpleIRegisterIOTCListener.receiveIOCtrlData" + "#avIOCtrlMsgType=" + avIOCtrlMsgType);
        }
    }
}
