// Stand-in for circleprogress' ArcProgress: a View drawing an open arc, filled in proportion to
// its progress (0 to 100), with the percentage as text in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;
    private static final int MAX = 100;
    private static final int FINISHED_COLOR = Color.rgb(66, 145, 241);

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float density;
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(FINISHED_COLOR);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int fallback = (int) (100 * density);
        final int width = resolveSize(fallback, widthMeasureSpec);
        final int height = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float stroke = arcPaint.getStrokeWidth();
        final float size = Math.min(getWidth(), getHeight());
        final float left = (getWidth() - size) / 2f + stroke / 2f;
        final float top = (getHeight() - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);
        final float startAngle = 270f - ARC_ANGLE / 2f;

        arcPaint.setColor(Color.argb(255, 204, 204, 204));
        canvas.drawArc(arcRect, startAngle, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(FINISHED_COLOR);
        canvas.drawArc(arcRect, startAngle, ARC_ANGLE * progress / MAX, false, arcPaint);

        textPaint.setTextSize(size / 4f);
        final float textY = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progress + "%", arcRect.centerX(), textY, textPaint);
    }
}
