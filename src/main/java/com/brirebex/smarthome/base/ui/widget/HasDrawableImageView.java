/*
 * ImageView with a helper that builds a state selector from two drawable resources through
 * DrawableUtils and shows it as the image.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brirebex.smarthome.base.util.DrawableUtils;

/**
 * ImageView that can show a pressed/normal pair of images.
 */
public class HasDrawableImageView extends AppCompatImageView {

    public HasDrawableImageView(Context context) {
        super(context);
    }

    public HasDrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HasDrawableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按下时显示 pressedRes, 其余时候显示 normalRes
     */
    public void setCusImgDrawable(int pressedRes, int normalRes) {
        // The selector replaces whatever image was set before, and it is built with this view's
        // context.
        setImageDrawable(DrawableUtils.createSelectorFromResources(getContext(), pressedRes, normalRes));
    }
}
