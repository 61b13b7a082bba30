/*
 * Seek bar that asks a ThumbColorProvider for a colour at the current progress and tints the thumb
 * with that colour.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * Seek bar whose thumb is tinted with the colour that a provider gives for the current progress,
 * e.g. a colour picker over a hue bar.
 */
public class DrawThumbColorSeekbar extends AppCompatSeekBar {

    /**
     * 进度对应的滑块颜色, -1 表示没有颜色
     */
    public interface ThumbColorProvider {
        int getThumbColor(int index);
    }

    private ThumbColorProvider colorProvider;

    public DrawThumbColorSeekbar(Context context) {
        super(context);
    }

    public DrawThumbColorSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawThumbColorSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorGetLintener(ThumbColorProvider colorProvider) {
        this.colorProvider = colorProvider;
        // Applies the new provider at once, so the thumb matches the current progress without
        // waiting for the progress to change.
        updateThumbColor();
    }

    /**
     * 按当前进度重新着色滑块; 没有 provider 或颜色为 -1 时不变
     */
    public void updateThumbColor() {
        Drawable thumb = getThumb();
        if (colorProvider == null || thumb == null) {
            return;
        }
        // Only setColorGetLintener calls this inside the class, so the tint follows later progress
        // changes only if the method is called again.
        int color = colorProvider.getThumbColor(getProgress());
        if (color != -1) {
            // mutate gives this thumb its own drawable state, so the filter does not tint other
            // drawables loaded from the same resource. SRC_IN keeps the thumb's shape and replaces
            // its colour.
            thumb.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            invalidate();
        }
    }
}
