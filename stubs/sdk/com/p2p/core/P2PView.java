// Stand-in for the Yoosee P2P SDK's P2PView: the SurfaceView a call is shown in, sized for half
// or full screen by the picture's scale, handing touches to its GestureDetector.
package com.p2p.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class P2PView extends SurfaceView {

    public static final String ACTION_WINDOW_READY = "com.p2p.core.P2P_WINDOW_READY_TO_START";
    private static final int LAYOUT_PANORAMA = 2;

    /** The video type of the current call (from IP2P.vAccept). */
    public static int type;
    /** The picture scale of the current call: 0 for 4:3, otherwise 16:9. */
    public static int scale;

    private GestureDetector gestureDetector;
    private int layoutType;
    private int deviceType;
    private int mWidth;
    private int mHeight;
    private int rend;
    private Surface ownSurface;

    public P2PView(Context context) {
        super(context);
    }

    public P2PView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view takes the whole screen. */
    public void fullScreen() {
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = getResources().getDisplayMetrics().heightPixels;
        requestLayout();
    }

    /** The view takes the screen's width and the height the picture's scale gives. */
    public void halfScreen() {
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = scale == 0 ? mWidth * 3 / 4 : mWidth * 9 / 16;
        requestLayout();
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }


    /** Tells the player the window is ready (broadcast ACTION_WINDOW_READY). */
    public void sendStartBrod() {
        final Intent intent = new Intent(ACTION_WINDOW_READY);
        intent.setPackage(getContext().getPackageName());
        getContext().sendBroadcast(intent);
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isPanorama() {
        return layoutType == LAYOUT_PANORAMA;
    }

    /** A panorama picture's render position changed; the next frame is drawn from it. */
    public void FilpAction(int rend, int flush) {
        this.rend = rend;
        if (flush != 0) {
            invalidate();
        }
    }

    /** Makes the view follow its surface's size. */
    public void setCallBack() {
        setWillNotDraw(false);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    /**
     * The view's holder; where the host gives a SurfaceView no surface of its own (no window
     * compositor), its surface is one the view draws into through a SurfaceTexture.
     */
    @Override
    public SurfaceHolder getHolder() {
        final SurfaceHolder holder = super.getHolder();
        if (holder.getSurface() != null) {
            return holder;
        }
        if (ownSurface == null) {
            ownSurface = new Surface(new SurfaceTexture(0));
        }
        return new SurfaceHolder() {
            public void addCallback(Callback callback) { holder.addCallback(callback); }
            public void removeCallback(Callback callback) { holder.removeCallback(callback); }
            public boolean isCreating() { return holder.isCreating(); }
            public void setType(int type) { holder.setType(type); }
            public void setFixedSize(int width, int height) { holder.setFixedSize(width, height); }
            public void setSizeFromLayout() { holder.setSizeFromLayout(); }
            public void setFormat(int format) { holder.setFormat(format); }
            public void setKeepScreenOn(boolean screenOn) { holder.setKeepScreenOn(screenOn); }
            public Canvas lockCanvas() { return holder.lockCanvas(); }
            public Canvas lockCanvas(Rect dirty) { return holder.lockCanvas(dirty); }
            public void unlockCanvasAndPost(Canvas canvas) { holder.unlockCanvasAndPost(canvas); }
            public Rect getSurfaceFrame() { return holder.getSurfaceFrame(); }
            public Surface getSurface() { return ownSurface; }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
