/*
 * Reserves space under each list item and paints a divider in it, either a Drawable or a
 * Paint-filled rectangle. getItemOffsets and onDraw both ask sizeAt for the height at an adapter
 * position. As a result, the filter and the size provider decide the gap and the painted height
 * together, and the two cannot drift apart. Built decorations copy the builder's colour into the
 * Paint, while the Drawable constructor keeps size at 1 px and uses the drawable for every
 * divider. A colour provider, when set, overrides the Paint colour per position.
 */
package com.brirebex.smarthome.base.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: 画在每一项的下方, 粗细和颜色可按位置决定
 * <p>
 * Built with {@link DividerBuilder} (or {@link Builder}); the size provider gives the height of the
 * divider under a position in px (0 for none), the colour provider its colour (0 for a
 * transparent gap). With a drawable, the drawable is drawn instead of a colour.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 某位置下方分割线的高度(px)
     */
    public interface SpanSizeLookup {
        int getSpanSize(int position, RecyclerView parent);
    }

    /**
     * 某位置下方分割线的颜色
     */
    public interface SpanIndexLookup {
        int getSpanIndex(int position, RecyclerView parent);
    }

    /**
     * 决定某位置下方是否画分割线
     */
    public static class DividerFilter {

        public boolean shouldDraw(RecyclerView parent, int position) {
            return true;
        }

        /**
         * Same decision as {@link #shouldDraw(RecyclerView, int)} unless overridden.
         */
        public boolean shouldDivide(RecyclerView parent, int dividerPosition) {
            // sizeAt calls only shouldDivide; because this default forwards to shouldDraw, a
            // subclass that overrides just shouldDraw still takes effect.
            return shouldDraw(parent, dividerPosition);
        }
    }

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    private SpanSizeLookup sizeProvider;
    private SpanIndexLookup colorProvider;
    private Drawable drawable;
    private DividerFilter dividerFilter;
    /**
     * Height used when no size provider is set; it stays 1 for the Drawable constructor.
     */
    private int size = 1;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    /**
     * 用 drawable 画分割线, 左右缩进 marginLeft / marginRight
     */
    public DividerDecoration(int marginLeft, int marginRight, Drawable drawable) {
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.drawable = drawable;
    }

    private DividerDecoration(DividerBuilder builder) {
        this.sizeProvider = builder.sizeProvider;
        this.colorProvider = builder.colorProvider;
        this.size = builder.size;
        this.marginLeft = builder.marginLeft;
        this.marginTop = builder.marginTop;
        this.marginRight = builder.marginRight;
        this.marginBottom = builder.marginBottom;
        paint.setColor(builder.color);
    }

    public void setDividerFilter(DividerFilter dividerFilter) {
        this.dividerFilter = dividerFilter;
    }

    /**
     * 分割线高度(px)
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Same as {@link #setSize(int)}.
     */
    public void setDividerWidth(int dividerWidth) {
        setSize(dividerWidth);
    }

    /**
     * The filter is checked first, then the provider, then size: with size 2 and a filter
     * rejecting position 5, position 5 gets 0, so it has neither a gap nor a painted divider.
     */
    private int sizeAt(int position, RecyclerView parent) {
        if (dividerFilter != null && !dividerFilter.shouldDivide(parent, position)) {
            return 0;
        }
        return sizeProvider != null ? sizeProvider.getSpanSize(position, parent) : size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int dividerSize = sizeAt(position, parent);
        // Margins count only when there is a divider: marginTop 4, size 1 and marginBottom 4 give
        // a 9 px gap, while size 0 gives none.
        outRect.set(0, 0, 0, dividerSize > 0 ? marginTop + dividerSize + marginBottom : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal limits allow for the list's padding and the left/right margins; each
        // divider is then narrowed to the part of its child that lies inside them.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int dividerSize = sizeAt(position, parent);
            if (dividerSize <= 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts marginTop below the child's bottom margin and follows
            // translationY, so dividers move with items during animations; marginBottom stays as
            // empty space under it.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY()) + marginTop;
            // Left is the larger of the child's left edge and the inset limit, and right is the
            // smaller of the two right edges.
            bounds.set(child.getLeft() > left ? child.getLeft() : left, top,
                    child.getRight() < right ? child.getRight() : right, top + dividerSize);
            if (drawable != null) {
                // Drawable dividers ignore both the colour provider and the Paint.
                drawable.setBounds(bounds);
                drawable.draw(c);
            } else {
                if (colorProvider != null) {
                    int color = colorProvider.getSpanIndex(position, parent);
                    // A colour of 0 skips painting, leaving a transparent gap that still takes its
                    // offset.
                    if (color == 0) {
                        continue;
                    }
                    // The colour is set on every drawn item, so it never carries over from the
                    // previous position.
                    paint.setColor(color);
                }
                c.drawRect(bounds, paint);
            }
        }
    }

    /**
     * 构建 DividerDecoration; 默认为 1px 的浅灰色线
     */
    public static class DividerBuilder {

        final Context context;
        SpanSizeLookup sizeProvider;
        SpanIndexLookup colorProvider;
        int size = 1;
        /**
         * The private constructor copies this into the Paint; onDraw overrides it whenever a
         * colour provider is set.
         */
        int color = DEFAULT_COLOR;
        int marginLeft;
        int marginTop;
        int marginRight;
        int marginBottom;

        public DividerBuilder(Context context) {
            this.context = context;
        }

        /**
         * 1px 浅灰色线, 无缩进
         */
        public DividerBuilder withDefaults() {
            // Resets size, colour and margins but keeps any size or colour provider already set.
            size = 1;
            color = DEFAULT_COLOR;
            return margin(0, 0, 0, 0);
        }

        /**
         * 竖直列表, 分割线在每项下方
         */
        public DividerBuilder vertical() {
            // Returns the builder unchanged, because dividers are always placed under items.
            return this;
        }

        public DividerBuilder margin(int left, int top, int right, int bottom) {
            this.marginLeft = left;
            this.marginTop = top;
            this.marginRight = right;
            this.marginBottom = bottom;
            return this;
        }

        /**
         * 每项之间留 spacing(px) 的透明间隔
         */
        public DividerBuilder setSpacing(int spacing) {
            // The transparent provider makes onDraw skip every divider, so only the gap remains; a
            // later colorProvider call replaces it and brings painting back.
            this.size = spacing;
            this.color = 0;
            this.colorProvider = TransparentColor.INSTANCE;
            return this;
        }

        public DividerBuilder sizeProvider(SpanSizeLookup sizeProvider) {
            this.sizeProvider = sizeProvider;
            return this;
        }

        /**
         * Same as {@link #sizeProvider(SpanSizeLookup)}.
         */
        public DividerBuilder setSizeProvider(SpanSizeLookup sizeProvider) {
            return sizeProvider(sizeProvider);
        }

        /**
         * Same as {@link #sizeProvider(SpanSizeLookup)}.
         */
        public DividerBuilder setSpanSizeLookup(SpanSizeLookup sizeProvider) {
            return sizeProvider(sizeProvider);
        }

        public DividerBuilder colorProvider(SpanIndexLookup colorProvider) {
            this.colorProvider = colorProvider;
            return this;
        }

        /**
         * Same as {@link #colorProvider(SpanIndexLookup)}.
         */
        public DividerBuilder setColorProvider(SpanIndexLookup colorProvider) {
            return colorProvider(colorProvider);
        }

        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }

    /**
     * Same builder under its shorter name.
     */
    public static class Builder extends DividerBuilder {

        public Builder(Context context) {
            super(context);
        }
    }

    /**
     * Colour provider that always answers 0, used by setSpacing.
     */
    private enum TransparentColor implements SpanIndexLookup {
        INSTANCE;

        @Override
        public int getSpanIndex(int position, RecyclerView parent) {
            return 0;
        }
    }
}
