// Stand-in for the TUTK IOTC library's Monitor: a SurfaceView showing the decoded frames of an
// attached Camera channel, with tap and PTZ-swipe handling.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class Monitor extends SurfaceView implements IMonitor, IRegisterIOTCListener, View.OnTouchListener {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Camera camera;
    private int avChannel = -1;
    private MonitorClickListener clickListener;
    private boolean ptz;
    private float maxZoom = 1f;
    private Bitmap lastFrame;
    private float downX;
    private float downY;

    public Monitor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    @Override
    public void attachCamera(Camera camera, int avChannel) {
        deattachCamera();
        this.camera = camera;
        this.avChannel = avChannel;
        camera.registerIOTCListener(this);
    }

    @Override
    public void deattachCamera() {
        if (camera != null) {
            camera.unregisterIOTCListener(this);
            camera = null;
        }
        avChannel = -1;
    }

    @Override
    public void cleanFrameQueue() {
        lastFrame = null;
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void enableDither(boolean dither) {
        paint.setDither(dither);
    }

    public void setPTZ(boolean ptz) {
        this.ptz = ptz;
    }

    public void SetOnMonitorClickListener(MonitorClickListener listener) {
        clickListener = listener;
    }

    /** A tap goes to the click listener; with PTZ on, a swipe turns the camera that way. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                final float dx = event.getX() - downX;
                final float dy = event.getY() - downY;
                final float slop = 20 * getResources().getDisplayMetrics().density;
                if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    if (clickListener != null) {
                        clickListener.OnClick();
                    }
                } else if (ptz && camera != null && avChannel >= 0) {
                    final byte control = Math.abs(dx) > Math.abs(dy) ? (byte) (dx > 0 ? 6 : 3) : (byte) (dy > 0 ? 2 : 1);
                    camera.sendIOCtrl(avChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent(control, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) avChannel));
                    camera.sendIOCtrl(avChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) avChannel));
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        if (camera != this.camera || avChannel != this.avChannel || bmp == null) {
            return;
        }
        lastFrame = bmp;
        final SurfaceHolder holder = getHolder();
        final Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawBitmap(bmp, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /** The frame last drawn, null before any or after cleanFrameQueue. */
    Bitmap lastFrame() {
        return lastFrame;
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length, int frameNo, byte[] frameInfo, boolean isIframe, int codecId) {
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) {
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
    }
}
