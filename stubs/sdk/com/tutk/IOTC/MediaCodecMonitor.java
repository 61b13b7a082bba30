// Stand-in for the TUTK IOTC library's MediaCodecMonitor: the Monitor for encoded frames; the
// stand-in has no decoder, so encoded frames are counted, not shown. The video size is that of
// the last frame it showed (decoded frames, drawn by Monitor).
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class MediaCodecMonitor extends Monitor {

    private int framesSinceReset;
    private int videoWidth;
    private int videoHeight;

    public MediaCodecMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfo, boolean isIframe, int codecId) {
        framesSinceReset++;
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        super.receiveFrameData(camera, avChannel, bmp);
        final Bitmap shown = lastFrame();
        if (shown != null && shown == bmp) {
            videoWidth = shown.getWidth();
            videoHeight = shown.getHeight();
        }
    }

    /** The width of the last frame shown; 0 before any. */
    public int getVideoWidth() {
        return videoWidth;
    }

    /** The height of the last frame shown; 0 before any. */
    public int getVideoHeight() {
        return videoHeight;
    }

    /** Starts decoding afresh at the next key frame. */
    public void resetCodec() {
        framesSinceReset = 0;
    }
}
