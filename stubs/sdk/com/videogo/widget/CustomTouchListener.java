// Stand-in for the EZVIZ SDK's CustomTouchListener: turns touches on the play view into taps,
// double taps, one-finger drags (0 left, 1 right, 2 up, 3 down) and two-finger zoom, asking the
// subclass first whether each is allowed. Zoom stays within setSacaleRect's maximum and rect (by
// default unbounded, over the whole view).
package com.videogo.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class CustomTouchListener implements View.OnTouchListener {

    private static final int DRAG_LEFT = 0;
    private static final int DRAG_RIGHT = 1;
    private static final int DRAG_UP = 2;
    private static final int DRAG_DOWN = 3;
    private static final int NONE = -1;
    private static final long DOUBLE_TAP_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private int dragDirection = NONE;
    private boolean zooming;
    private float startSpan;
    private float zoom = 1f;
    private float zoomAtStart = 1f;
    private long lastTapTime;
    private Runnable pendingSingleTap;
    private float maxScale = Float.MAX_VALUE;
    private CustomRect scaleRect;

    /** The largest zoom, and the rectangle (in view pixels) that zooming works on. */
    public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
        this.maxScale = maxScale;
        final CustomRect rect = new CustomRect();
        rect.setValue(left, top, right, bottom);
        scaleRect = rect;
    }

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(MotionEvent e);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float scale, CustomRect srcRect, CustomRect curRect);

    public abstract void onDrag(int direction, float oldX, float oldY);

    public abstract void onEnd(int direction);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragDirection = NONE;
                zooming = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = span(event);
                    zoomAtStart = zoom;
                    zooming = startSpan > slop;
                    dragDirection = NONE;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    final float scale = Math.min(maxScale, Math.max(1f, zoomAtStart * span(event) / startSpan));
                    if (canZoom(scale)) {
                        zoom = scale;
                        onZoom(scale);
                        onZoomChange(scale, scaleRect(v), zoomedRect(scaleRect(v), scale));
                    }
                } else if (!zooming) {
                    final float dx = event.getX() - downX;
                    final float dy = event.getY() - downY;
                    if (dragDirection == NONE && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                        final int direction = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? DRAG_LEFT : DRAG_RIGHT) : (dy < 0 ? DRAG_UP : DRAG_DOWN);
                        if (canDrag(direction)) {
                            dragDirection = direction;
                        }
                    }
                    if (dragDirection != NONE) {
                        onDrag(dragDirection, lastX, lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (zooming) {
                    onEnd(NONE);
                } else if (dragDirection != NONE) {
                    onEnd(dragDirection);
                } else if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tap(event);
                }
                zooming = false;
                dragDirection = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (zooming || dragDirection != NONE) {
                    onEnd(dragDirection);
                }
                zooming = false;
                dragDirection = NONE;
                return true;
            default:
                return true;
        }
    }

    private void tap(MotionEvent event) {
        final long now = event.getEventTime();
        if (pendingSingleTap != null && now - lastTapTime <= DOUBLE_TAP_MILLIS) {
            handler.removeCallbacks(pendingSingleTap);
            pendingSingleTap = null;
            onDoubleClick(event);
            return;
        }
        lastTapTime = now;
        pendingSingleTap = () -> {
            pendingSingleTap = null;
            onSingleClick();
        };
        handler.postDelayed(pendingSingleTap, DOUBLE_TAP_MILLIS);
    }

    private static float span(MotionEvent event) {
        final float dx = event.getX(0) - event.getX(1);
        final float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The rectangle set by setSacaleRect, else the whole view. */
    private CustomRect scaleRect(View v) {
        if (scaleRect != null) {
            return scaleRect;
        }
        final CustomRect rect = new CustomRect();
        rect.setValue(0, 0, v.getWidth(), v.getHeight());
        return rect;
    }

    /** The part of the rectangle shown at this zoom, centred. */
    private static CustomRect zoomedRect(CustomRect src, float scale) {
        final float w = src.getWidth() / scale;
        final float h = src.getHeight() / scale;
        final float left = src.getLeft() + (src.getWidth() - w) / 2f;
        final float top = src.getTop() + (src.getHeight() - h) / 2f;
        final CustomRect rect = new CustomRect();
        rect.setValue(left, top, left + w, top + h);
        return rect;
    }
}
