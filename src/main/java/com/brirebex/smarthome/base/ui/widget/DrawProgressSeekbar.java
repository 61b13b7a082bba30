/*
 * A seek bar whose thumb shows the current progress as a number. init sets up a text paint, reads
 * the text color attribute, and installs an internal change listener. That listener forwards to
 * the caller's listener and redraws the thumb on every progress change. refreshThumb draws the
 * original thumb drawable into a cached bitmap, writes the progress centered over it, and sets the
 * result as the new thumb. The original drawable is cached on the first call, so later calls keep
 * drawing from it rather than from the bitmap thumb.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;

import com.brirebex.smarthome.wifiapp.R;

import java.lang.reflect.Field;

public class DrawProgressSeekbar extends AppCompatSeekBar {

    private int textColor = 0xff000000;
    private Paint textPaint;
    private Bitmap thumbBitmap;
    private Canvas thumbCanvas;
    private Drawable cachedThumb;
    boolean drawProgress = true;//绘制进度

    /**
     * Holds the caller's listener, because the real SeekBar listener slot is taken by the internal
     * forwarder.
     */
    OnSeekBarChangeListener userChangeListener;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawProgress(boolean drawProgress) {
        this.drawProgress = drawProgress;
    }


    public DrawProgressSeekbar(Context context) {
        this(context, null);
    }

    public DrawProgressSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawProgressSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    void init(AttributeSet attrs) {
        //初始化画笔
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            textPaint.setTextSize(9.5f * dm.scaledDensity);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DrawProgressSeekbar);
            // Reads the first attribute of the DrawProgressSeekbar styleable; when it is absent,
            // the default black stays.
            textColor = a.getColor(0, textColor);
            a.recycle();
        }

        //监听拖动事件，刷新图片
        //initListener
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (userChangeListener != null) {
                    userChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
                // Redraws after forwarding, so the number follows every change, whether it comes
                // from the user or from code.
                refreshThumb();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (userChangeListener != null) {
                    userChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (userChangeListener != null) {
                    userChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
        // Draws the initial progress into the thumb right after construction.
        refreshThumb();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Overridden so that callers never replace the internal forwarder; init uses super to
        // install it.
        this.userChangeListener = l;
    }

    public void refreshThumb() {
        // With drawProgress false the current thumb is left as it is. Turning it back on takes
        // effect at the next progress change, because setDrawProgress does not redraw.
        if (!drawProgress)  return;

        int progress = getProgress();
        //获取thumb
        if (cachedThumb == null) {
            Drawable thumbDrawable = getThumbDrawable();
            if (thumbDrawable == null) {
                return;
            }
            cachedThumb = thumbDrawable;
        }

        Drawable drawable = cachedThumb.mutate();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        //获取canvas
        if (thumbBitmap == null || thumbCanvas == null || textPaint == null) {
            // The bitmap is sized once from the first thumb's intrinsic size and then reused. An
            // intrinsic width or height of zero or less makes createBitmap throw.
            thumbBitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
            thumbCanvas = new Canvas(thumbBitmap);
            // On the first call this replaces the 9.5sp paint from init with an 11sp paint, so the
            // drawn text is 11sp.
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            textPaint.setTextSize(11f * dm.scaledDensity);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        //清理canvas
        thumbCanvas.save();
        // CLEAR wipes the previous frame, so only the current number shows.
        thumbCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //编辑canvas
        Rect r = new Rect(0, 0, drawableWidth, drawableHeight);
        drawable.setBounds(r);
        drawable.draw(thumbCanvas);
        String text = "" + progress;
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // This centers the text vertically. Example: a 40px-high thumb with fm.top -30 and
        // fm.bottom 8 gives a baseline of (40 + 0 - 8 + 30) / 2 = 31.
        int baseline = (r.bottom + r.top - fm.bottom - fm.top) / 2;
        textPaint.setColor(textColor);//设置文字的颜色
        thumbCanvas.drawText(text, r.centerX(), baseline, textPaint);
        thumbCanvas.restore();
        // Every call wraps the same cached bitmap in a new BitmapDrawable.
        setThumb(new BitmapDrawable(getResources(), thumbBitmap));
    }


    private Drawable getThumbDrawable() {
        Drawable thumb = null;

        // SeekBar.getThumb exists from API 16. Older versions read the field named mThumb by
        // reflection, and any exception leaves thumb null, which makes refreshThumb return without
        // drawing.
        if (Build.VERSION.SDK_INT >= 16) {
            thumb = getThumb();
        } else {
            //反射获得
            try {
                Field field = View.class.getDeclaredField("mThumb");
                field.setAccessible(true);
                thumb = (Drawable) field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thumb;
    }
}
