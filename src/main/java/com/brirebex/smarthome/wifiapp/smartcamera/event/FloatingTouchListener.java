/*
 * Moves a floating window when the user presses and holds on it. On each down, a Timer task is
 * scheduled for 500 ms later that may vibrate. Once moves arrive 500 ms or more after the down
 * with one finger, startDrag posts a main-thread update 200 ms later that places the window under
 * the finger through WindowManager.updateViewLayout. The touch callback and those delayed actions
 * share the raw coordinates, the down offset and the longPressed flag. A release clears
 * longPressed, and stop() sets stopped, so either one makes any still-pending update do nothing.
 * Every up or cancel also restarts a two-second hide message on VideoAlertManager's handler.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.smartcamera.alert.VideoAlertManager;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action0;

/**
 * 控制焦点窗口触摸
 *
 */
public class FloatingTouchListener implements View.OnTouchListener {
    /**
     * Sets a flag that each delayed drag action checks, so updates already posted by startDrag
     * stop moving the window once this is called.
     */
    public void stop() {
        this.stopped = true;
    }

    /**
     * When false, onTouch ignores every event but still returns true, so the view keeps consuming
     * touches without moving.
     */
    private boolean draggable = true;

    /**
     * One Timer, made in the constructor, runs every long-press task on its own background thread.
     */
    private Timer timer;
    private TimerTask longPressTask;
    private int maxFlingVelocity, minFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Event time of the last down, or of the last up or cancel; each move measures its duration
     * from this value.
     */
    private long downTime;

    private boolean longPressed = false, moved = false, released = true;
    private boolean dragging = false;

    View view;
    /**
     * downX and downY hold the touch point inside the view, and rawX and rawY hold the latest
     * screen point; the window position is their difference.
     */
    float downX, downY, rawX, rawY;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    boolean stopped;
    public FloatingTouchListener(View view, WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        this.view = view;

        this.windowManager = windowManager;

        this.layoutParams = layoutParams;

        timer = new Timer();

        final ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * The pattern alternates off and on durations in milliseconds: wait 5, buzz 10, wait 10, buzz
     * 15. Repeat index -1 plays it once.
     */
    private void vibrate2(Context context) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{5, 10, 10, 15}, -1);
    }

    public boolean isLongPressed() {
        return longPressed;
    }


    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (draggable) {
            rawX = event.getRawX();
            rawY = event.getRawY();

            // Without a view, layout params and window manager there is nothing to move, so the
            // event is reported as not handled.
            if (view == null || layoutParams == null || windowManager == null) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh tracker is taken for each gesture; up or cancel recycles it and sets
                    // the field back to null.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);

                    downX = event.getX(0);
                    downY = event.getY(0);
                    downTime = event.getEventTime();

                    longPressed = false;
                    moved = false;
                    released = false;

                    // Runs on the Timer's thread 500 ms after the down. It vibrates unless its own
                    // cancel() call returns true; in that case it purges cancelled tasks from the
                    // timer queue instead.
                    longPressTask = new TimerTask() {
                        @Override
                        public void run() {
                            if (cancel()) {
                                timer.purge();
                            } else {
                                vibrate2(v.getContext());
                            }
                        }
                    };

                    // 500毫秒长按
                    timer.schedule(longPressTask, 500);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }

                    if (moved) {
                        onRelease();
                    }

                    // Only a gesture that never reached dragging has its long-press task
                    // cancelled, so a tap that ends before 500 ms does not vibrate.
                    if (!dragging) {
                        if (longPressTask != null) {
                            longPressTask.cancel();
                        }
                    }

                    // schedule hide;
                    scheduleHide();

                    downY = 0;
                    downX = 0;
                    // Resets state for the next gesture. Clearing longPressed here makes any drag
                    // action still waiting in startDrag skip its layout update.
                    downTime = event.getEventTime();

                    longPressed = false;
                    dragging = false;
                    released = true;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    velocityTracker.addMovement(event);
                    final long duration = event.getEventTime() - downTime;

                    // A move within 250 ms of the down marks the gesture as a quick move, which
                    // makes the later release call onRelease.
                    if (duration <= 250) {
                        moved = true;
                        longPressed = false;
                    }

                    isFlinging();

                    final boolean fromEmpty = event.getPointerCount() == 1;
                    // After 500 ms with a single pointer, each move starts or continues a drag.
                    // Only the first of these moves re-reads the touch offset, so the same point
                    // of the view stays under the finger.
                    if (duration >= 500 && fromEmpty) {
                        if (!dragging) {
                            dragging = true;
                            downX = event.getX(0);
                            downY = event.getY(0);
                        }

                        startDrag();
                        longPressed = true;
                        moved = false;
                    }
                }
                break;
            }
        }

        return true;
    }

    /**
     * Computes velocity in pixels per second (units 1000), capped at the maximum fling speed. It
     * reports a fling when either axis beats the minimum times density; for example, a minimum of
     * 50 at density 3 gives a threshold of 150.
     */
    private boolean isFlinging() {
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        float vx = Math.abs(velocityTracker.getXVelocity());
        float vy = Math.abs(velocityTracker.getYVelocity());
        DisplayMetrics displayMetrics = BaseContext.getDisplayMetrics2();
        return vx > minFlingVelocity * displayMetrics.density || vy > minFlingVelocity * displayMetrics.density;
    }

    private void onRelease() {

    }

    /**
     * Drops any pending message 1 and posts a new one 2000 ms out, so each release restarts the
     * countdown instead of queuing several.
     */
    private void scheduleHide() {
        Handler handler = VideoAlertManager.getInstance2().getHandler();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Each qualifying move posts its own main-thread action 200 ms later. The action reads rawX
     * and rawY when it runs, so it uses the latest finger point; for example, rawX 600 and downX
     * 40 put the window at x 560.
     */
    private void startDrag() {
        if (view != null && layoutParams != null) {
            // 长按200毫秒才开始拖动
            RxTasks.runDelayedOnMain(200, new Action0() {
                @Override
                public void call() {
                    if (!stopped && isLongPressed()) {
                        layoutParams.x = (int) (rawX - downX);
                        layoutParams.y = (int) (rawY - downY);
                        windowManager.updateViewLayout(view, layoutParams);
                    }
                }
            });
        }
    }
}
