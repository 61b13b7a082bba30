/*
 * Adds no behaviour of its own: all three constructors pass their arguments straight to
 * AppCompatTextView, so it lays out, draws and handles compound drawables exactly like one.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView used as a button with compound drawables in the IR matching screens.
 */
public class HasDrawableTextView extends AppCompatTextView {

    public HasDrawableTextView(Context context) {
        super(context);
    }

    public HasDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HasDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
