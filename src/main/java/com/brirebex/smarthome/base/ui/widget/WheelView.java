/*
 * Vertical picker wheel whose whole scroll state is one pixel offset. Touch drags change the
 * offset directly, and flings and settle animations change it through the Scroller in
 * computeScroll. Every change goes through scrollToPixels, which clamps the offset, picks the
 * nearest row and tells the listener when that row changes. onDraw lays out and fades the rows
 * from the same offset.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.brirebex.smarthome.base.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. Five rows are visible and the middle row is the selection;
 * after a drag or fling the wheel settles on the nearest row.
 */
public class WheelView extends View {

    /**
     * Measuring, drawing and onSizeChanged all use this value, so changing it changes both the
     * wheel's height and how far rows stay visible before they fade out.
     */
    private static final int VISIBLE_ROWS = 5;

    public interface OnSelectListener {
        /**
         * The middle row changed while scrolling.
         */
        void onSelected(int index, String text);

        /**
         * The wheel has settled on a row.
         */
        void onScrollFinished(int index, String text);
    }

    /**
     * The wheel owns this copy of the items; setData replaces its contents instead of keeping the
     * caller's list.
     */
    private final List<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /**
     * Starts at 40 dp and is recomputed in onSizeChanged so that five rows fill the content
     * height.
     */
    private int rowHeight;
    /**
     * Scroll offset in pixels; offset / rowHeight is the selected row.
     */
    private int offset;
    private int selectedIndex;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        rowHeight = DensityUtils.dp2px(context, 40);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtils.dp2px(context, 18));
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
    }

    public void setData(List<String> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // Stops any running fling so it cannot carry the wheel into the new data. The reset to row
        // 0 fires no listener callback.
        scroller.forceFinished(true);
        selectedIndex = 0;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public String getSelectedText() {
        // With empty data, selectedIndex stays 0 and fails the size check, so the method returns
        // null.
        return selectedIndex < data.size() ? data.get(selectedIndex) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding; resolveSize lets an exact or smaller size from the
        // parent win.
        int height = resolveSize(rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        if (contentHeight > 0) {
            // Example: a content height of 250 px gives 50 px rows. offset is then rebuilt from
            // selectedIndex so the selected row stays centred after a resize.
            rowHeight = contentHeight / VISIBLE_ROWS;
            offset = selectedIndex * rowHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty() || rowHeight <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;

        // Draws only the rows near the centre. With offset 100 and rowHeight 40, offset /
        // rowHeight is 2, so rows 0 to 5 are drawn, one beyond each visible edge.
        int first = Math.max(0, offset / rowHeight - VISIBLE_ROWS / 2 - 1);
        int last = Math.min(data.size() - 1, offset / rowHeight + VISIBLE_ROWS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * rowHeight - offset;
            // Rows fade linearly and vanish three rows from the centre. With 40 px rows, a row 80
            // px away has distance 80 / 120, about 0.67, which gives alpha 85.
            float distance = Math.abs(y - centerY) / (rowHeight * (VISIBLE_ROWS / 2f + 0.5f));
            int alpha = (int) (255 * Math.max(0f, 1f - distance));
            textPaint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha(alpha);
            canvas.drawText(data.get(i), centerX, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on empty data ignores the whole gesture, so no velocity tracker is
        // created.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Dragging up gives a positive delta, which raises the offset and moves toward
                // later items.
                scrollByPixels((int) (lastY - y));
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because an upward swipe reports a negative velocity
                    // but must increase the offset. The fling is bounded to the range 0 to
                    // maxOffset.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    // stop on a row boundary
                    int finalY = Math.round(scroller.getFinalY() / (float) rowHeight) * rowHeight;
                    // Example: a fling that would end at 130 with 40 px rows rounds to 3 * 40 =
                    // 120, and the clamp keeps the end from passing the last row.
                    scroller.setFinalY(Math.max(0, Math.min(maxOffset(), finalY)));
                    postInvalidateOnAnimation();
                } else {
                    // A slow release skips the fling and slides to the row the drag already
                    // selected.
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each animation frame goes through scrollToPixels, so onSelected fires as rows pass
            // the centre during a fling or a settle.
            scrollToPixels(scroller.getCurrY());
            if (scroller.isFinished()) {
                notifyFinished();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private int maxOffset() {
        // The last row is centred at (size - 1) * rowHeight; empty data gives 0 instead of a
        // negative value.
        return Math.max(0, (data.size() - 1) * rowHeight);
    }

    private void scrollByPixels(int dy) {
        scrollToPixels(offset + dy);
    }

    private void scrollToPixels(int newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        // Rounding picks the nearest row: offset 100 with 40 px rows is 2.5, which rounds to 3.
        int index = Math.round(offset / (float) rowHeight);
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onSelectListener != null) {
                onSelectListener.onSelected(selectedIndex, data.get(selectedIndex));
            }
        }
        invalidate();
    }

    private void settle() {
        int target = selectedIndex * rowHeight;
        if (target == offset) {
            notifyFinished();
        } else {
            // Animates over 200 ms, and computeScroll reports the finish when the scroller ends.
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        }
    }

    private void notifyFinished() {
        if (onSelectListener != null && selectedIndex < data.size()) {
            onSelectListener.onScrollFinished(selectedIndex, data.get(selectedIndex));
        }
    }
}
