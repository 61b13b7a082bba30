/*
 * MediaCodec-based video view that adds two hooks to its parent: an optional extra touch listener
 * that sees every touch before the inherited handling, and a switch that can turn off the
 * inherited touch-event handling. Frame decoding and codec resets still go through the parent, but
 * any Exception they throw is caught here.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.MediaCodecMonitor;

/**
 * 告警推送使用的播放器,以区别于实时视频播放器
 *
 */
public class AlertHardMonitor extends MediaCodecMonitor {

    private View.OnTouchListener extraTouchListener;

    /**
     * Starts true, so touch events reach the parent's onTouchEvent until setPtzControl(false) is
     * called.
     */
    private boolean ptzEnabled = true;

    public AlertHardMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtzControl(boolean enabled) {
        ptzEnabled = enabled;
    }

    public void setExtraTouchListener(View.OnTouchListener listener) {
        extraTouchListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The extra listener is told about the event first and its return value is ignored, so it
        // can observe touches but cannot consume them or stop the parent from handling them.
        if (extraTouchListener != null)
            extraTouchListener.onTouch(this, event);
        return super.onTouch(v, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (extraTouchListener != null)
            extraTouchListener.onTouch(this, event);
        // With PTZ disabled this returns false without calling the parent, because &&
        // short-circuits; the extra listener above still runs in both cases.
        return ptzEnabled && super.onTouchEvent(event);
    }


    // Decoder errors are logged and swallowed
    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfo, boolean isIframe, int codecId) {
        try {
            super.receiveFrameDataForMediaCodec(camera, avChannel, buf, length, frameNo, frameInfo, isIframe, codecId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reset errors are logged and swallowed
    @Override
    public void resetCodec() {
        try {
            super.resetCodec();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
