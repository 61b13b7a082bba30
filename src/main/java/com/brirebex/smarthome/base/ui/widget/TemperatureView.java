/*
 * Draws a gauge as a round-capped stroked arc: a full background track, then a second-color
 * progress arc covering value percent of the track. setValue caps input at 100 and posts a redraw,
 * and onDraw rebuilds the arc bounds from the canvas size on every pass.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brirebex.smarthome.base.util2.DensityUtils;

public class TemperatureView extends View {

    //弧角度 /2
    private static final float arcHold = 48.5f;

    /**
     * Percent of the track to fill; values of zero or below draw only the background.
     */
    int value = 50;

    Paint paint;
    RectF arcRect;
    Path backgroundPath;
    Path progressPath;

    public TemperatureView(Context context) {
        this(context, null);
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(attrs);
    }

    void initPaint(AttributeSet attrs) {
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        arcRect = new RectF();
        backgroundPath = new Path();
        progressPath = new Path();
        strokeWidth = DensityUtils.dpToPx(getContext(), 7.5f);
    }

    public void setValue(int value) {
        this.value = value > 100 ? 100 : value;
        // The redraw is posted to the view's message queue rather than invalidating directly.
        post(() -> invalidate());
    }

    /**
     * Field initializers run before the constructor body, so this 0 is overwritten by initPaint
     * with 7.5 dp in pixels.
     */
    int strokeWidth = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = canvas.getWidth(), h = canvas.getHeight();
        arcRect.set(0, 0, w, h);
        // Every drawing step after this goes into an offscreen layer that restoreToCount
        // composites back.
        int count = canvas.saveLayer(arcRect, paint, Canvas.ALL_SAVE_FLAG);
        int startColor = Color.parseColor("#ff6dc0d7");
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(startColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Insetting by the full stroke width keeps the round caps inside the view bounds.
        arcRect.inset(strokeWidth, strokeWidth);
        //先画一遍背景色
        canvas.drawArc(arcRect, -180 - arcHold, (180 + 2 * arcHold), false, paint);
        if (value > 0) {
            paint.setColor(Color.parseColor("#ff00dc67"));
            // The sweep scales with value, e.g. 50 gives 277 × 0.5 = 138.5 degrees from the same
            // start.
            canvas.drawArc(arcRect, -180 - arcHold, (180 + 2 * arcHold) * (value / 100f), false, paint);
        }

        canvas.restoreToCount(count);
    }
}
