/*
 * A FrameLayout that hosts one video surface, chosen by the hardCodec flag: AlertHardMonitor for
 * hardware decoding, AlertMonitor otherwise. The flag is first read from the MonitorFrameLayout
 * styleable attributes at construction. setSupportHardCodec can later swap the surface; the old
 * one has its frame queue cleared and its camera detached before removal. Touch and PTZ settings
 * go to whichever surface is current, and a newly built surface does not receive settings given to
 * the one it replaced.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.AlertHardMonitor;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.AlertMonitor;
import com.tutk.IOTC.IMonitor;

public class MonitorFrameLayout extends FrameLayout {

    /**
     * Defaults to software decoding. initMonitor overrides it from the first styleable attribute,
     * and setSupportHardCodec can override it later.
     */
    boolean hardCodec = false;
    /**
     * Assigned only an AlertHardMonitor, an AlertMonitor or a child that is an IMonitor.
     * rebuildMonitor casts it to IMonitor before releasing it.
     */
    SurfaceView monitorView;

    /**
     * Stores the flag, then rebuilds. The surface is replaced only when its type disagrees with
     * the new flag, so setting the same value twice leaves the view tree unchanged.
     */
    public void setSupportHardCodec(boolean supportHardCodec) {
        hardCodec = supportHardCodec;
        rebuildMonitor();
    }

    public MonitorFrameLayout(Context context) {
        super(context);
        initMonitor(context, null);
    }

    public MonitorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMonitor(context, attrs);
    }

    public MonitorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMonitor(context, attrs);

    }

    public boolean isHardCodec() {
        return hardCodec;
    }

    /**
     * Called by all three constructors. With null attrs, as from the one-argument constructor,
     * hardCodec keeps its default false. The same attrs go to the monitor's constructor, so it
     * sees the XML attributes too.
     */
    public void initMonitor(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonitorFrameLayout);
        // Index 0 is the first attribute declared in the MonitorFrameLayout styleable; the current
        // field value is the fallback when that attribute is absent.
        hardCodec = array.getBoolean(0, hardCodec);
        array.recycle();
        if (hardCodec) {
            monitorView = new AlertHardMonitor(context, attrs);
        } else {
            monitorView = new AlertMonitor(context, attrs);
        }
        // addView throws IllegalStateException for a child that already has a parent, so any
        // existing parent is detached first.
        if (monitorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) monitorView.getParent()).removeView(monitorView);
        }
        addView(monitorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Acts only when the surface type does not match hardCodec. The old surface gets
     * cleanFrameQueue and deattachCamera, then is removed. Its replacement is built with null
     * attrs, so XML attributes given at inflation are not passed to it, and it is added filling
     * the layout.
     */
    private void rebuildMonitor() {
        if (hardCodec) {
            if (!(monitorView instanceof AlertHardMonitor)) {
                if (monitorView != null) {
                    IMonitor m = (IMonitor) monitorView;
                    m.cleanFrameQueue();
                    m.deattachCamera();
                    removeView(monitorView);
                }
                monitorView = new AlertHardMonitor(getContext(), null);
                addView(monitorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else {
            if (!(monitorView instanceof AlertMonitor)) {
                if (monitorView != null) {
                    IMonitor m = (IMonitor) monitorView;
                    m.cleanFrameQueue();
                    m.deattachCamera();
                    removeView(monitorView);
                }
                monitorView = new AlertMonitor(getContext(), null);
                addView(monitorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * The returned view changes when setSupportHardCodec switches type; a reference kept from
     * earlier then points at a removed view.
     */
    public SurfaceView getMoniterSurfaceView() {
        return monitorView;
    }

    /**
     * Uses monitorView when set, otherwise adopts child 0 if it is an IMonitor. The listener
     * reaches only an AlertHardMonitor or an AlertMonitor; any other surface type is ignored
     * without error.
     */
    public void setExtraTouchListener(OnTouchListener listener) {
        SurfaceView s = null;
        if (monitorView != null) {
            s = monitorView;
        } else {
            View v = getChildAt(0);
            if (v instanceof IMonitor) {
                monitorView = (SurfaceView) v;
                s = monitorView;
            }
        }
        if (s != null) {
            if (s instanceof AlertHardMonitor) {
                ((AlertHardMonitor) (s)).setExtraTouchListener(listener);
            } else if (s instanceof AlertMonitor) {
                ((AlertMonitor) (s)).setExtraTouchListener(listener);
            }
        }
    }

    /**
     * Unlike setExtraTouchListener, there is no fallback to child 0, so nothing happens while
     * monitorView is null. The two monitor types expose the same switch under different method
     * names.
     */
    public void setPtz(final boolean ptz) {
        SurfaceView s = null;
        if (monitorView != null) {
            s = monitorView;
        }
        if (s != null) {
            if (s instanceof AlertHardMonitor) {
                ((AlertHardMonitor) (s)).setPtzControl(ptz);
            } else if (s instanceof AlertMonitor) {
                ((AlertMonitor) (s)).setPTZ(ptz);
            }
        }
    }

}
