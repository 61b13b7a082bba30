/*
 * Draws the collapsing toolbar's content scrim under any child group whose first child is a
 * Toolbar. The scrim's alpha follows how far the parent AppBarLayout has collapsed. A listener
 * registered on attach turns each vertical offset into scrimAlpha. drawChild reads that value
 * before drawing the child, so the scrim fades in as the bar scrolls up. The listener is removed
 * from the parent on detach.
 */
package com.brirebex.smarthome.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class DrawChildGroupCollapsToolbarLayout extends CollapsingToolbarLayout {

    /**
     * Ranges from 0 to 255. It stays 0 until the first offset callback, so no extra scrim is drawn
     * before then.
     */
    int scrimAlpha;
    OffsetListener offsetListener;

    public DrawChildGroupCollapsToolbarLayout(Context context) {
        super(context);
    }

    public DrawChildGroupCollapsToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawChildGroupCollapsToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    class OffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int scrollRange = appBarLayout.getTotalScrollRange();
            if (scrollRange != 0) {
                // Example: an offset of -150 in a range of 300 gives fade 0.5 and alpha 127; fully
                // collapsed gives 255. A zero range is skipped, which avoids dividing by zero and
                // keeps the previous alpha.
                float fade = Math.abs((float) verticalOffset / (float) scrollRange);
                scrimAlpha = (int) (255 * fade);//这里设置alpha值
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof AppBarLayout) {
            // One listener instance is reused across reattachments, so the removal on detach finds
            // the same object that was added.
            if (offsetListener == null) {
                offsetListener = new OffsetListener();
            }
            ((AppBarLayout)parent).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewParent parent = getParent();
        if (offsetListener != null && parent instanceof AppBarLayout) {
            ((AppBarLayout) parent).removeOnOffsetChangedListener(offsetListener);
        }
    }






    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Drawable scrim = getContentScrim();
        //绘制CollapsToolbar的background
        if(child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            if (group.getChildCount() > 0) {
                //绘制到Toolbar上
                View firstChildView = group.getChildAt(0);
                if (firstChildView instanceof Toolbar) {
                    // At alpha 0, or with no content scrim set, the group is drawn without an
                    // extra scrim.
                    if (scrimAlpha > 0 && scrim != null) {
                        scrim.setAlpha(scrimAlpha);
                        scrim.mutate().draw(canvas);
                    }
                }
            }
        }


        // The scrim is drawn before the child, so it sits behind the group and its Toolbar, at the
        // scrim's current bounds.
        return super.drawChild(canvas, child, drawingTime);
    }
}
