/*
 * A blank spacer view that reserves the status bar's height. On KitKat or later, while
 * willAddPadding is true, it measures to the full width it is offered and the height from
 * DisplayUtils.getStatusBarHeight; otherwise it measures to zero by zero and takes no space.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.base.util.os.AndroidVersion;

public class StatusBarView extends View {

    boolean willAddPadding = true;

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * postInvalidate only schedules a redraw; the new size applies at the next measure pass.
     */
    public void setWillAddPadding(boolean willAddPadding) {
        this.willAddPadding = willAddPadding;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called first so the framework's measurement is made, then replaced by the size set
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (AndroidVersion.isAtLeastKitKat() && willAddPadding) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            // The width is taken from the spec whatever its mode, so under an unconstrained spec
            // it can be zero.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);
        } else {
            setMeasuredDimension(0, 0);
        }
    }
}
