/*
 * TextView with a helper that resizes the drawable shown above the text.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose top compound drawable can be drawn at a given size.
 */
public class DrawableTopTextView extends AppCompatTextView {

    public DrawableTopTextView(Context context) {
        super(context);
    }

    public DrawableTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置顶部图片的宽高(px); 没有顶部图片时不变
     */
    public void setTopCompoundDrawable(int width, int height) {
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
        // index 1 is the top one.
        Drawable top = drawables[1];
        if (top != null) {
            // setCompoundDrawables draws each drawable at its own bounds. The new size must
            // therefore be set on the drawable before it is passed back in.
            top.setBounds(0, 0, width, height);
            setCompoundDrawables(drawables[0], top, drawables[2], drawables[3]);
        }
    }
}
