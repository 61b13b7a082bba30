/*
 * LinearLayout of indicator children in which one child at a time is marked selected; the children
 * decide how the selected state looks.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of page indicators: each child is one indicator, and the selected one is shown in its
 * selected state.
 */
public class IndicatorLinLayout extends LinearLayout {

    public IndicatorLinLayout(Context context) {
        super(context);
    }

    public IndicatorLinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorLinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 点亮第 position 个指示点, 其余熄灭
     */
    public void setIndicatorSelected(int position) {
        // A position outside 0 to childCount - 1, such as -1, matches no child and so clears every
        // indicator.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
