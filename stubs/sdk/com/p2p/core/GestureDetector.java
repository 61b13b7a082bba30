// Stand-in for the Yoosee P2P SDK's GestureDetector: the platform GestureDetector, plus pinch
// zoom when the listener also listens for scale gestures.
package com.p2p.core;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureDetector {

    private final android.view.GestureDetector gestures;
    private final ScaleGestureDetector scale;
    private final boolean ignoreMultitouch;

    public GestureDetector(Context context, android.view.GestureDetector.OnGestureListener listener, Handler handler, boolean ignoreMultitouch) {
        this.gestures = new android.view.GestureDetector(context, listener, handler);
        this.scale = listener instanceof ScaleGestureDetector.OnScaleGestureListener
                ? new ScaleGestureDetector(context, (ScaleGestureDetector.OnScaleGestureListener) listener, handler) : null;
        this.ignoreMultitouch = ignoreMultitouch;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (scale != null) {
            handled = scale.onTouchEvent(event);
        }
        if (!ignoreMultitouch || event.getPointerCount() == 1) {
            handled |= gestures.onTouchEvent(event);
        }
        return handled;
    }
}
