/*
 * Animated loading indicator that moves four bitmaps clockwise along the edges of a square of side
 * padding around the view center. Each 2400 ms cycle is split into four quarters. Within a
 * quarter, each bitmap slides along one edge, and at the quarter boundary the group turns 90
 * degrees, so each one continues from the corner where it stopped. onDraw ends with invalidate, so
 * drawing repeats continuously, and startTime is reset when the view becomes visible so the
 * animation restarts from its first frame.
 */
package com.brirebex.smarthome.yslibrary.widget.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brirebex.smarthome.yslibrary.YsResources;
import com.videogo.util.Utils;

public class LoadingView extends View {

    /**
     * Length of one full cycle in milliseconds; each bitmap travels once around the square in this
     * time.
     */
    private long duration = 2400;
    private Bitmap[] bitmaps = new Bitmap[4];
    /**
     * Half the width of the first bitmap. It centers all four bitmaps on their points, so the four
     * images are expected to share one size.
     */
    private int bitmapRadius;
    private int centerX;
    private int centerY;

    /**
     * 动画距离
     */
    private int padding;
    /**
     * Reference time for the animation phase; it is set in the constructor and reset whenever the
     * view becomes visible.
     */
    private long startTime;
    private Paint paint;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bitmaps[0] = BitmapFactory.decodeResource(context.getResources(), YsResources.YsDrawable.logo_loading_1);
        bitmaps[1] = BitmapFactory.decodeResource(context.getResources(), YsResources.YsDrawable.logo_loading_2);
        bitmaps[2] = BitmapFactory.decodeResource(context.getResources(), YsResources.YsDrawable.logo_loading_3);
        bitmaps[3] = BitmapFactory.decodeResource(context.getResources(), YsResources.YsDrawable.logo_loading_4);
        bitmapRadius = bitmaps[0].getWidth() / 2;

        paint = new Paint();
        paint.setAntiAlias(true);

        padding = Utils.dip2px(context, 15);
        // The minimum side is the bitmap diameter plus padding, e.g. 40px bitmaps and 30px padding
        // give 70px. The bitmap centers stay inside a padding-sized square, so the bitmaps fit
        // within this size.
        int size = bitmapRadius * 2 + padding;
        setMinimumHeight(size);
        setMinimumWidth(size);

        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = bitmapRadius * 2 + padding;
        int minHeight = minWidth;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An EXACTLY size is raised to at least the minimum. AT_MOST and UNSPECIFIED use the
        // minimum even when more space is offered.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = Math.max(widthSize, minWidth);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = minWidth;
                break;
            default:
                width = widthSize;
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = Math.max(heightSize, minHeight);
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = minHeight;
                break;
            default:
                height = heightSize;
        }

        // Rebuilding the specs with the original modes lets super.onMeasure settle on the computed
        // sizes, including in UNSPECIFIED mode, where the minimum size set in the constructor
        // applies.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The center comes from the final measured size and serves as the rotation pivot in
        // onDraw.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        long now = System.currentTimeMillis();

        // times runs from 0 up to 4, one unit per quarter cycle. For example, 900 ms after start
        // gives 900 * 4 / 2400 = 1.5, so rotate is 90 and the fraction is 0.5.
        float times = ((float) ((now - startTime) % duration * 4)) / duration;

        int rotate = 90 * ((int) times);
        // Turning the whole group by a quarter turn at each boundary makes the end of one edge the
        // start of the next edge.
        canvas.rotate(rotate, centerX, centerY);

        // x runs from -padding/2 to +padding/2 across a quarter; a fraction of 0.5 gives 0, the
        // middle of an edge.
        float x = (times - ((int) times)) * padding - padding / 2;

        float translateX = x + centerX;
        float translateY = centerY - padding / 2;
        for (int i = 0; i < 4; i++) {
            canvas.save();
            // The counter-rotation about the bitmap's own point cancels the accumulated canvas
            // rotation, so every bitmap is drawn upright.
            canvas.rotate(-rotate - 90 * i, translateX, translateY);
            canvas.drawBitmap(bitmaps[i], translateX - bitmapRadius, translateY - bitmapRadius, paint);
            canvas.restore();

            // Turning another 90 degrees about the center moves the next bitmap to the next edge
            // of the square.
            canvas.rotate(90, centerX, centerY);
        }
        canvas.restore();

        // Requesting the next frame from inside onDraw keeps the animation running without a
        // timer.
        invalidate();
    }
}
