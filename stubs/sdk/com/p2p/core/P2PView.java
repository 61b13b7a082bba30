// Stand-in for the Yoosee P2P SDK's P2PView: the SurfaceView a call is shown in, sized for half
// or full screen by the picture's scale, handing touches to its GestureDetector.
package com.p2p.core;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
