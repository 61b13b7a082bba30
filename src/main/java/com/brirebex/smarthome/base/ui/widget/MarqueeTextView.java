/*
 * TextView whose focus check always succeeds, so a marquee ellipsize set on it keeps scrolling
 * while another view actually holds focus.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Single-line TextView that scrolls its text (marquee) without needing focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marquee only runs on a focused view, so this view always reports focus.
     */
    @Override
    public boolean isFocused() {
        // Only the answer to isFocused changes; the view does not take real input focus.
        return true;
    }
}
