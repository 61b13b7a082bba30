/*
 * Half-circle gauge. The constructor sets up two matching round-capped stroke paints, and setMax
 * and setProgress store their values and redraw. onDraw fits the upper half of a circle into the
 * padded area and then draws a progress arc over it in proportion to progress over max.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brirebex.smarthome.base.util2.DensityUtils;

/**
 * A half-circle gauge: a grey upper arc with the progress arc drawn over it from left to right.
 */
public class HalfProgress extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int max = 100;
    private int progress;

    public HalfProgress(Context context) {
        this(context, null);
    }

    public HalfProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HalfProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints get the same width, so onDraw can use half of progressPaint's stroke to
        // inset the arc that both paints share.
        float strokeWidth = DensityUtils.dp2px(context, 8);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(0xFF922951);
    }

    /**
     * A max of 0 or less draws no progress.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = progressPaint.getStrokeWidth() / 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // the arc is the top half of a circle that fits the width and twice the height
        float radius = Math.min(width / 2, height) - half;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + half + radius;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at 180 degrees, the left point, and sweeps clockwise over the top to the
        // right point.
        canvas.drawArc(arcRect, 180, 180, false, backgroundPaint);
        if (max > 0 && progress > 0) {
            // Progress above max is clamped to a full half circle. For example, 30 of 100 sweeps
            // 54 degrees.
            float sweep = 180f * Math.min(progress, max) / max;
            canvas.drawArc(arcRect, 180, sweep, false, progressPaint);
        }
    }
}
