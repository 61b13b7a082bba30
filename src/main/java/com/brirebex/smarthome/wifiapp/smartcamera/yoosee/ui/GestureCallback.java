package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.p2p.core.P2PView;

/**
 * Gestures on the live picture: a pinch zooms it (1x to 4x) and a drag moves the zoomed picture
 * within its frame. Each switch turns one gesture off; subclasses hear when a gesture starts and
 * stops, once each: a gesture stops on a tap, a fling, the end of a pinch, a long press, or when
 * the finger is lifted or the touch is cancelled (seen through the view's touch listener).
 */
public abstract class GestureCallback implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    private static final float MAX_SCALE = 4.0f;

    protected final Context context;
    protected final P2PView view;

    public boolean scrollEnabled = true;
    public boolean zoomEnabled = true;
    public boolean rotateEnabled = true;

    private float scale = 1.0f;
    private boolean inGesture;

    public GestureCallback(Context context, P2PView view) {
        this.context = context;
        this.view = view;
        view.setOnTouchListener(this);
    }

    public abstract void onGestureStart();

    public abstract void onGestureStop();

    @Override
    public boolean onDown(MotionEvent e) {
        inGesture = true;
        onGestureStart();
        return true;
    }

    /**
     * Ends the gesture once, whichever of its ends comes first.
     */
    private void stopGesture() {
        if (inGesture) {
            inGesture = false;
            onGestureStop();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            stopGesture();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        stopGesture();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!scrollEnabled || scale <= 1.0f) {
            return false;
        }
        // The zoomed picture may move at most by the part that lies outside the view.
        float maxX = view.getWidth() * (scale - 1) / 2;
        float maxY = view.getHeight() * (scale - 1) / 2;
        view.setTranslationX(clamp(view.getTranslationX() - distanceX, -maxX, maxX));
        view.setTranslationY(clamp(view.getTranslationY() - distanceY, -maxY, maxY));
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        stopGesture();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        stopGesture();
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return zoomEnabled;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!zoomEnabled) {
            return false;
        }
        scale = clamp(scale * detector.getScaleFactor(), 1.0f, MAX_SCALE);
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (scale == 1.0f) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        stopGesture();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
