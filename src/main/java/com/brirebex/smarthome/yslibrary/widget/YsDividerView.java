/*
 * Draws a horizontal row of identical bitmap segments, centered vertically on a white background.
 * The constructors load the bitmap and the dp-based sizes once. onMeasure records the measured
 * height, and onDraw draws only once a positive height is known. Segments repeat from a small left
 * offset up to the screen width taken from the display metrics.
 */
package com.brirebex.smarthome.yslibrary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.brirebex.smarthome.yslibrary.YsResources;

public class YsDividerView extends View {

    /**
     * Screen width in pixels, not the view's measured width; the draw loop stops at this value.
     */
    int viewWidth;
    /**
     * Last positive measured height. It stays 0 until the view is measured, and drawing is skipped
     * while it is 0.
     */
    int height;
    int startOffset;
    int gap;
    int segmentWidth;
    int segmentHeight;
    Bitmap bitmap;

    public YsDividerView(Context context) {
        this(context, null);
    }

    public YsDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    @TargetApi(21)
    public YsDividerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initAttributes(attrs);
    }

    /**
     * attrs is not read; all sizes come from fixed dp values in loadResources.
     */
    private void initAttributes(AttributeSet attrs) {
        loadResources();
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (height > 0) {
            drawDividers(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight > 0) {
            height = measuredHeight;
        }
    }

    private void loadResources() {
        Resources resources = getResources();

        Drawable drawable = ContextCompat.getDrawable(getContext(), YsResources.YsDrawable.ys_divider_rr);
        // This cast requires ys_divider_rr to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        Context context = getContext();

        // The sizes are rounded to whole pixels; at density 2.0, 1.5dp gives 3px, 6dp gives 12px
        // and 6.5dp gives 13px.
        startOffset = dpToPx(context, 1.5f);
        gap = dpToPx(context, 6f);
        segmentWidth = dpToPx(context, 6.5f);
        segmentHeight = dpToPx(context, 5f);
        viewWidth = resources.getDisplayMetrics().widthPixels;

    }

    private void drawDividers(Canvas canvas) {

        if (bitmap == null) {
            return;
        }

        int h = canvas.getHeight();

        canvas.drawColor(0xFFFFFFFF);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        // Centers the strip vertically; e.g. a canvas height of 20px and a segment height of 10px
        // give top 5 and bottom 15.
        int top = (h - segmentHeight) / 2;
        int bottom = top + segmentHeight;

        RectF segment = new RectF(startOffset, top, startOffset + segmentWidth, bottom);
        // The top-left segmentWidth x segmentHeight pixels of the bitmap are scaled into each
        // segment rectangle.
        Rect bitmapRect = new Rect(0, 0, segmentWidth, segmentHeight);

        paint.setColor(0xFFEDEDED);

        // Each step moves right by segmentWidth + gap. With 13px and 12px, the left edges go 3,
        // 28, 53 and so on until reaching viewWidth, so the last segment can extend past it.
        while (segment.left < viewWidth) {
            canvas.drawBitmap(bitmap, bitmapRect, segment, paint);
            segment.left += segmentWidth + gap;
            segment.right = segment.left + segmentWidth;
        }
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);

        // Adding 0.5 before truncating rounds positive values to the nearest pixel; e.g. 1.5dp at
        // density 1.5 is 2.25px and becomes 2.
        return (int) (px + 0.5f);
    }

}
