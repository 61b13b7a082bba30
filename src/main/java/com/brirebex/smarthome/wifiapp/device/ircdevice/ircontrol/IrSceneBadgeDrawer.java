/*
 * Runs stored scene tasks and draws red round-cornered badges into view backgrounds.
 * runSceneTaskAsync goes through SceneTaskOnSubscribe, which calls back into applySceneTask.
 * applySceneTask checks that the task's actions, delays and button list line up, then reports each
 * step through onActionCallback and finishes with onFinishCallback. drawBadge renders the badge
 * text into a fresh bitmap. It then either stacks that bitmap on the default state of a
 * StateListDrawable background or sets it as the whole background, recycling bitmaps it has
 * replaced.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.myscene.SceneCache;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.schedulers.Schedulers;

public class IrSceneBadgeDrawer {

    IrCodeConverter sceneHelper = new IrCodeConverter();

    //场景动作的接口回调
    private Action3<Integer, Integer, String> onActionCallback;
    private Action1<Boolean> onFinishCallback;

    /**
     * The paint is shared by every drawBadge call; its text size, alignment and colour are set
     * again on each call before use.
     */
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused buffer: it first receives the measured text bounds, then is overwritten with the
     * badge rectangle in view coordinates.
     */
    private Rect textBounds = new Rect();
    //角标的边界距离
    private int defaultPaddingPx = DensityUtils.dpToPx(BaseContext.getContext(), 6);
    private int currentPaddingPx = defaultPaddingPx;

    public void setOnActionCallback(Action3<Integer, Integer, String> onActionCallback) {
        this.onActionCallback = onActionCallback;
    }

    public void setOnFinishCallback(Action1<Boolean> onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    /**
     * Observable.create runs applySceneTask on the subscribing thread; observeOn only moves the
     * completion or error signal to the io scheduler, where the no-op and stack-trace actions
     * handle it.
     */
    public void runSceneTaskAsync(String tid, String did) {
        Observable.create(SceneTaskOnSubscribe.create(this, tid, did))
                .observeOn(Schedulers.io())
                .subscribe(NoOpAction1.getInstance(), PrintStackTraceAction1.getInstance());
    }

    /**
     * Returns silently when the cached task is missing, its button string is empty, or the action,
     * delay and button lists are empty or differ in size. For example, if the buttons parse to [3,
     * 1] with two actions, the callback gets (2, delay0, value0) and then (0, delay1, value1).
     */
    final void applySceneTask(String tid, String did) {
        SceneTask sceneTask = SceneCache.getSceneTask(tid, did);
        if (sceneTask == null) {
            return;
        }

        List<SceneTask.Action> actionList = sceneTask.getActionList();
        List<Integer> delayList = sceneTask.getActualDelayList();
        String vrdevicebtn = sceneTask.vrdevicebtn;
        if (TextUtils.isEmpty(vrdevicebtn)) {
            return;
        }
        List<Integer> vrdevicebtnList = GsonUtils.parseList(Integer.class, vrdevicebtn);
        if (CollectionUtils.isEmpty(delayList) || CollectionUtils.isEmpty(actionList) || delayList.size() != actionList.size()
                || CollectionUtils.isEmpty(vrdevicebtnList) || vrdevicebtnList.size() != actionList.size()) {
            return;
        }

        // Delays are only passed on, not waited for. onFinishCallback fires only when
        // onActionCallback is set, after the last action has been reported.
        if (this.onActionCallback != null) {
            for (int i = 0; i < actionList.size(); i++) {
                SceneTask.Action action = actionList.get(i);
                final int delay = delayList.get(i);
                //按键序号从1开始,转换为从0开始的下标
                this.onActionCallback.call(vrdevicebtnList.get(i) - 1, delay, action.current_value);
            }

            if (this.onFinishCallback != null) {
                this.onFinishCallback.call(true);
            }
        }
    }

    /**
     * 通过复制view并且绘制文字,然后将结果作为view的背景显示.
     *
     * @param v        view
     * @param text     角标文字
     * @param rightMargin 角标的右边距
     * @param topMargin   角标的上边距
     */
    public void drawBadge(View v, String text, int rightMargin, int topMargin) {
        // Passing no action3 means the old background is not painted into the bitmap, so the
        // bitmap holds only the badge.
        drawBadge(v, text, null, rightMargin, topMargin);
    }

    /**
     * 通过复制view并且绘制文字,然后将结果作为view的背景显示.
     *
     * @param view     view
     * @param text     角标文字
     * @param action3  第三个参数是view的背景图
     * @param rightMargin 角标的右边距
     * @param topMargin   角标的上边距
     */
    public void drawBadge(View view, String text, Action3<View, Canvas, Drawable> action3, final int rightMargin, final int topMargin) {
        // Text must not be null, since its length is read when measuring.
        if (view == null) {
            return;
        }

        int width = view.getWidth();
        int height = view.getHeight();
        // The size tags are read only when neither dimension is positive, as for a view not yet
        // laid out; if only one is positive, the method returns without drawing. For example, 0x0
        // with tags 120 and 80 gives a 120x80 bitmap.
        if (width <= 0 && height <= 0) {
            Object tag = view.getTag(R.id.externalWidth);
            if (tag instanceof Integer) {
                width = (int) tag;
            }
            tag = view.getTag(R.id.externalHeight);
            if (tag instanceof Integer) {
                height = (int) tag;
            }
        }
        if (width <= 0 || height <= 0) {
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable currentBackground = view.getBackground();
        // The background's bounds are set to the full size so action3 can draw it into the badge
        // canvas; this changes the bounds of the view's own drawable.
        if (action3 != null) {
            if (currentBackground != null) {
                currentBackground.setBounds(0, 0, width, height);
            }
            action3.call(view, canvas, currentBackground);
        }

        {
            {
                textPaint.setTextSize(9 * BaseContext.getDisplayMetrics2().density);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // The badge sizes from the larger text side. For example, at density 2 with text
                // 20x14, taking 8dp as 16px and 4dp as 8px gives a 36x28 rectangle; with width
                // 200, right margin 10 and top margin 5 it spans 154..190 by 5..33.
                int textLength = Math.max(textBounds.width(), textBounds.height());
                int rectW = textLength + DensityUtils.dpToPx(BaseContext.getContext(), 8);
                int rectH = textLength + DensityUtils.dpToPx(BaseContext.getContext(), 4);
                textBounds.set(width - rightMargin - rectW, topMargin,
                        width - rightMargin, topMargin + rectH);

                Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                // Centres the text vertically. For example, with top 5, bottom 33 and font metrics
                // top -19 and bottom 5, the baseline is (38 - 5 + 19) / 2 = 26.
                int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

                //绘制背景
                textPaint.setColor(Color.RED);
                RectF r = new RectF(textBounds.left, textBounds.top, textBounds.right, textBounds.bottom);
                // A radius of half the height gives rounded pill ends; integer division drops any
                // odd pixel.
                canvas.drawRoundRect(r, rectH / 2, rectH / 2, textPaint);

                //绘制角标文字
                textPaint.setColor(Color.WHITE);
                // With centre alignment, x is the middle of the text, so centerX places it in the
                // middle of the badge.
                canvas.drawText(text, textBounds.centerX(), baseline, textPaint);
            }
        }

        // The child order pressed, selected, default is assumed, and a new state list is built
        // from them. With fewer than three children, the background is left as it was and the
        // badge bitmap is not used.
        if (currentBackground instanceof StateListDrawable) {
            //destroy
            ((StateListDrawable) currentBackground).setCallback(null);
            DrawableContainer.DrawableContainerState currentState =
                    (DrawableContainer.DrawableContainerState) ((StateListDrawable) currentBackground).getConstantState();
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (currentState != null) {
                Drawable[] array = currentState.getChildren();
                if (array.length >= 3) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, array[0]);
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, array[1]);

                    BitmapDrawable badgeBitmapDrawable = new BitmapDrawable(BaseContext.getResources2(), bitmap);
                    Drawable drawable = array[2];
                    // A LayerDrawable here is taken to be an earlier badge pass: layer 0 is kept
                    // as the base and the bitmaps of the other layers are recycled. For example,
                    // [base, badge1] becomes [base, badge2] instead of stacking badges.
                    if (array[2] instanceof LayerDrawable) {
                        LayerDrawable currentLayerDrawable = (LayerDrawable) array[2];
                        int nbr = currentLayerDrawable.getNumberOfLayers();
                        drawable = currentLayerDrawable.getDrawable(0);
                        for (int i = 1; i < nbr; i++) {
                            //destroy
                            recycleBitmapDrawable(currentLayerDrawable.getDrawable(i));
                        }
                    }

                    //图层叠加
                    LayerDrawable layerDrawable =
                            new LayerDrawable(new Drawable[]{drawable, badgeBitmapDrawable});
                    stateListDrawable.addState(StateSet.WILD_CARD, layerDrawable);
                    view.setBackground(stateListDrawable);
                }
            }
        } else {
            // Any other background is replaced by the badge bitmap alone, unless action3 has
            // already painted it into that bitmap.
            view.setBackground(new BitmapDrawable(BaseContext.getResources2(), bitmap));
        }

        // The old bitmap is recycled once replaced only if it is mutable, as badge bitmaps drawn
        // here are; immutable ones such as resource bitmaps may be shared and are left alone.
        if (currentBackground instanceof BitmapDrawable
                && ((BitmapDrawable) currentBackground).getBitmap() != null
                && ((BitmapDrawable) currentBackground).getBitmap().isMutable()) {
            recycleBitmapDrawable(currentBackground);
        }
    }

    /**
     * Non-bitmap drawables are ignored. The callback is cleared, and a bitmap already recycled is
     * skipped, so calling this twice is harmless.
     */
    private void recycleBitmapDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            drawable.setCallback(null);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

}
