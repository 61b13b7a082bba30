// Stand-in for the TUTK IOTC library's MediaCodecMonitor: the Monitor for encoded frames; the
// stand-in has no decoder, so encoded frames are counted, not shown.
package com.tutk.IOTC;

import android.content.Context;
import android.util.AttributeSet;

public class MediaCodecMonitor extends Monitor {

    private int framesSinceReset;

    public MediaCodecMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfo, boolean isIframe, int codecId) {
        framesSinceReset++;
    }

    /** Starts decoding afresh at the next key frame. */
    public void resetCodec() {
        framesSinceReset = 0;
    }
}
