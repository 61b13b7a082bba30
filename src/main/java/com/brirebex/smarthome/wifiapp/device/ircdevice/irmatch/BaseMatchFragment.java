/*
 * Draws a stack of tinted cards inside the addMatchRel container and animates it like a queue.
 * animateAddSlot slides a new front card in from below while the others step back.
 * animateRemoveSlot drops the front card while the others step forward. Child index 0 is the
 * rearmost, narrowest and palest card. Index slotCount - 1 is the front card, and it is the only
 * one that holds the inflated two-image, two-text content that subclasses fill through the four
 * abstract getters. Both animations reshuffle the container's children in their end callbacks, and
 * the idle flags stay false until that is done.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.base.ui.widget.HasDrawableImageView;
import com.brirebex.smarthome.base.util2.DensityUtils;
import com.brirebex.smarthome.base.util.os.AndroidVersion;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 万能遥控匹配的基类
 */
public abstract class BaseMatchFragment extends BaseFragment {

    /**
     * 主界面内容层数
     */
    private int slotCount = 3;//此值修改则需要修改某些动画值

    /**
     * Holds the cards in drawing order: later children draw over earlier ones, so the last child
     * is the front card.
     */
    private RelativeLayout matchContainer;

    /**
     * 内容层的上下外边距
     */
    private int gapPx;

    /**
     * 内容层之间的透明度间隔
     */
    private int alphaStep = 60;

    //动画执行期间为false
    protected boolean removeAnimationIdle = true;
    /**
     * addAnimationIdle covers animateAddSlot and removeAnimationIdle covers animateRemoveSlot.
     * Each is cleared when its 650 ms card animation starts and set again only in the end
     * callback, after the children have been reshuffled.
     */
    protected boolean addAnimationIdle = true;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        matchContainer = ButterKnife.findById(view, R.id.addMatchRel);
        // 11.5 dp, about 23 px at a density of 2. Each step back in the stack insets a card by
        // this much on both sides and moves it up by the same amount.
        gapPx = DensityUtils.dipToPx(getActivity(), 11.5f);

        // Must come after matchContainer and gapPx are set, since addInitialSlots reads both.
        addInitialSlots();
    }

    /**
     * 首次初始化内容层
     */
    public void addInitialSlots() {
        int gapPx = this.gapPx;
        int slotCount = this.slotCount;

        // Adds cards from rear to front: i = 0 is added first and so is drawn underneath the
        // others.
        for (int i = 0; i < slotCount; i++) {
            matchContainer.addView(buildSlot(gapPx, i, slotCount));
        }
    }

    /**
     * 进队动画
     */
    public void animateAddSlot() {

        final int gapPx = this.gapPx;

        // Built with the front-slot index, so the new card gets full width, full tint and bound
        // content.
        LinearLayout linearLayout = buildSlot(gapPx, slotCount - 1, slotCount);
        linearLayout.setAlpha(0);
        // Inserted after the existing children, so the container holds slotCount + 1 children
        // until the end callback removes index 0.
        matchContainer.addView(linearLayout, slotCount);

        RelativeLayout.LayoutParams layoutParams = newSlotParams();
        // Starts 1.2 card heights below its place (128 dp × 1.2 = 153.6 dp), so it rises into view
        // as it fades in.
        float height = layoutParams.height * 1.2f;
        ObjectAnimator ss = ObjectAnimator.ofFloat(linearLayout, View.TRANSLATION_Y, height, 0);
        ObjectAnimator or1 = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.0f, 1f);
        AnimatorSet ao1 = new AnimatorSet();
        ao1.setDuration(650).setInterpolator(new LinearInterpolator());
        ao1.play(ss).with(or1);
        ao1.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                addAnimationIdle = false;
                // Hides the rearmost card at once; it is the card pushed out of the stack.
                View view = matchContainer.getChildAt(0);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing index 0 shifts the rest down by one, so the old front card now sits at
                // slotCount - 2.
                matchContainer.removeViewAt(0);

                ViewGroup view = ((ViewGroup) matchContainer.getChildAt(slotCount - 2));
                // Strips the old front card's content, so only the new front card keeps any.
                view.removeAllViews();

                addAnimationIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet ao2 = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        // Animates the old cards at indexes 1 to slotCount - 1 from 0 to -gapPx, moving each up
        // and inward by one step; they all play together in one set. The rearmost card at index 0
        // is hidden and not animated.
        for (int i = 1; i <= slotCount - 1; i++) {
            View child = matchContainer.getChildAt(i);
            ValueAnimator va = createSlotAnimator(i, child, 0, -gapPx);

            if (i == 1) {
                builder = ao2.play(va);
            } else {
                builder.with(va);
            }
        }
        ao2.setInterpolator(new LinearInterpolator());
        ao2.setDuration(500);

        // Both sets start together, but the 500 ms shift ends before the 650 ms entrance does.
        ao1.start();
        ao2.start();
    }

    /**
     * 完成动画
     */
    public void onCycleComplete() {
    }

    /**
     * 出队动画
     */
    public void animateRemoveSlot() {
        final int gapPx = this.gapPx;

        // The front card, which leaves the stack.
        final View view = matchContainer.getChildAt(slotCount - 1);
        RelativeLayout.LayoutParams layoutParams = newSlotParams();
        float height = layoutParams.height * 1.2f;
        // Slides down by 1.2 card heights from wherever it currently sits, while fading out.
        ObjectAnimator ss = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), height + view.getTranslationY());
        ObjectAnimator or1 = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.0f);
        AnimatorSet ao1 = new AnimatorSet();
        ao1.setDuration(650).setInterpolator(new LinearInterpolator());
        ao1.play(ss).with(or1);
        ao1.addListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                removeAnimationIdle = false;

                // The card behind the front one becomes the next front card. It gets its content
                // now, with every child invisible, and createSlotAnimator fades those children in
                // during the shift.
                LinearLayout view = (LinearLayout) matchContainer.getChildAt(slotCount - 2);
                bindSlotContent(view);
                int childCount = view.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    view.getChildAt(i).setAlpha(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dropping the old front card first keeps the count at slotCount once a new pale,
                // inset rearmost card is inserted at index 0.
                matchContainer.removeViewAt(slotCount - 1);
                LinearLayout linearLayout = buildSlot(gapPx, 0, slotCount);
                matchContainer.addView(linearLayout, 0);

                removeAnimationIdle = true;

                // Called only after the children and the idle flag are settled.
                onCycleComplete();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet ao2 = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        // Moves the remaining cards 0 to slotCount - 2 down and outward by one step, from 0 to
        // +gapPx.
        for (int i = 0; i <= slotCount - 2; i++) {
            View child = matchContainer.getChildAt(i);
            ValueAnimator va = createSlotAnimator(i, child, 0, gapPx);

            if (i == 0) {
                builder = ao2.play(va);
            } else {
                builder.with(va);
            }
        }
        ao2.setInterpolator(new LinearInterpolator());
        ao2.setDuration(500);

        ao1.start();
        ao2.start();
    }

    /**
     * 根据出队入队动画创建对应属性的动画
     *
     * @param slot        层数
     * @param target      当前层view
     * @param minVelocity 起始值
     * @param maxVelocity 结束值
     */
    private ValueAnimator createSlotAnimator(final int slot, final View target, float minVelocity, float maxVelocity) {
        final int alphaStep = this.alphaStep;
        final int gapPx = this.gapPx;

        // Drives a float from minVelocity to maxVelocity through LinearFloatEvaluator. The
        // listener applies the value to the translation, tint and margins of target.
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(LinearFloatEvaluator.getInstance(), minVelocity, maxVelocity);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            float baseTranslation = 0f;
            int baseLeftMargin = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();

                // The base translation is taken from the first frame on which the view's
                // translation is nonzero. It is then cut toward zero to a multiple of gapPx, so
                // earlier steps stay on the gap grid. With gapPx 23, Java's % keeps the sign, so
                // -23.4 % 23 = -0.4 and the base becomes -23.
                if (baseTranslation == 0f) {
                    baseTranslation = target.getTranslationY();
                    //对齐到gapPx的整数倍
                    baseTranslation = baseTranslation - (baseTranslation % gapPx);
                }
                target.setTranslationY(baseTranslation + v);

                Drawable d = DrawableCompat.wrap(target.getBackground());
                // The resting alpha for the slot moves toward the neighbouring slot's alpha as the
                // fraction grows. For example, slot 1 moving forward halfway gives 195 + 1 × 60 ×
                // 0.5 = 225.
                int alpha = alphaForSlot(slot);
                //进队列：v为负数；出队列：v为正数
                int da = v <= 0 ? -1 : 1;
                int finalAlpha = (int) (alpha + da * alphaStep * animation.getAnimatedFraction());
                // Caps the result at 255, the largest alpha value.
                finalAlpha = finalAlpha > 255 ? 255 : finalAlpha;
                int nc = ColorUtils.setAlphaComponent(0xFF00CBFF, finalAlpha);
                // 进队时，最上层内容渐变消失；出队时，次上层内容渐变出现
                if (slot == slotCount - 1 && da == -1) {
                    // In animateAddSlot, fades the old front card's content out as that card steps
                    // back.
                    ViewGroup vg = (ViewGroup) target;
                    int childCount = vg.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        vg.getChildAt(i).setAlpha(1 - animation.getAnimatedFraction());
                    }
                }

                // In animateRemoveSlot, fades in the content that the start callback bound with
                // zero alpha.
                if (slot == slotCount - 2 && da == 1) {
                    ViewGroup vg = (ViewGroup) target;
                    float fraction = animation.getAnimatedFraction();
                    int childCount = vg.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        vg.getChildAt(i).setAlpha(fraction);
                    }
                }

                // The tint is reapplied to the wrapped background on every frame.
                DrawableCompat.setTint(d, nc);
                if (AndroidVersion.isAtLeast(16)) {
                    target.setBackground(d);
                } else {
                    target.setBackgroundDrawable(d);
                }

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                if (baseLeftMargin == 0) {
                    baseLeftMargin = lp.leftMargin;
                }
                // The margins move opposite to v. Stepping back (v down to -gapPx) widens both
                // margins by gapPx, which keeps the card centred but narrower.
                lp.leftMargin = (int) (baseLeftMargin - v);
                lp.rightMargin = lp.leftMargin;
                target.setLayoutParams(lp);
            }
        });
        return valueAnimator;
    }

    private LinearLayout buildSlot(int gapPx, int i, int slotCount) {

        RelativeLayout.LayoutParams layoutParams = newSlotParams();
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 当前层左、右各缩进(slotCount - 1 - i)个gap的像素
        layoutParams.leftMargin = (slotCount - 1 - i) * gapPx;
        layoutParams.rightMargin = layoutParams.leftMargin;
        //当前层的上外边距
        layoutParams.topMargin = i * gapPx;

        LinearLayout linearLayout = createLinearLayout(layoutParams);

        // mutate() gives this card its own drawable state, so tinting it does not change other
        // users of the same resource.
        Drawable d = DrawableCompat.wrap(ContextCompat
                .getDrawable(getActivity(), R.drawable.dev_match_lin_bg)
                .mutate());
        // With slotCount 3 and alphaStep 60, slot 0 gets alpha 135, slot 1 gets 195 and slot 2
        // gets 255.
        DrawableCompat.setTint(d, ColorUtils.setAlphaComponent(0xFF00CBFF, alphaForSlot(i)));

        if (AndroidVersion.isAtLeast(16)) {
            linearLayout.setBackground(d);
        } else {
            linearLayout.setBackgroundDrawable(d);
        }

        // Only the front slot receives content.
        if (i + 1 == slotCount) {
            bindSlotContent(linearLayout);
        }

        return linearLayout;
    }

    private void bindSlotContent(LinearLayout linearLayout) {
        // Clears earlier content first, so rebinding a card does not add a second copy.
        linearLayout.removeAllViews();
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater.from(getActivity()).inflate(R.layout.include_likemi_matchbase, linearLayout, true);
        MatchViewHolder matchViewHolder = new MatchViewHolder(linearLayout);
        matchViewHolder.firstImage.setImageDrawable(getFirstImageDrawable());
        // Starts the first image disabled, so its StateListDrawable shows whichever entry matches
        // the disabled state.
        matchViewHolder.firstImage.setEnabled(false);
        matchViewHolder.nextImage.setImageDrawable(getNextImageDrawable());
        matchViewHolder.firstText.setText(getFirstText());
        matchViewHolder.nextText.setText(getNextText());

        // getMatchHolder reads this tag to reach the views later.
        linearLayout.setTag(matchViewHolder);
    }

    private int alphaForSlot(int i) {
        // Each step back from the front lowers alpha by alphaStep: 255 − 60 × (3 − 1 − i).
        return 255 - alphaStep * (slotCount - 1 - i);
    }

    protected abstract StateListDrawable getFirstImageDrawable();

    protected abstract StateListDrawable getNextImageDrawable();

    protected abstract String getFirstText();

    protected abstract String getNextText();

    /**
     * 抽取常用view
     */

    public class MatchViewHolder {

        HasDrawableImageView firstImage;
        HasDrawableImageView nextImage;

        TextView firstText;
        TextView nextText;

        public MatchViewHolder(View view) {
            this.firstImage = ButterKnife.findById(view, R.id.macthFirst);
            this.nextImage = ButterKnife.findById(view, R.id.macthNext);
            this.firstText = ButterKnife.findById(view, R.id.matchFirstText);
            this.nextText = ButterKnife.findById(view, R.id.matchNextText);
        }

    }

    protected MatchViewHolder getMatchHolder() {
        // Index 2 is the front card only while the container holds exactly three children. With
        // fewer than three children, this returns null.
        return matchContainer.getChildCount() > 2 ? ((MatchViewHolder) matchContainer.getChildAt(2).getTag()) : null;
    }

    public StateListDrawable createMatchBackground(int normalColor, int disableColor, int doneColor) {
        // Order matters because a StateListDrawable uses the first entry whose states match.
        // Disabled wins over selected, and the empty state set, added last, is the default. The
        // three arguments are drawable resource ids passed to getDrawable.
        StateListDrawable bg = new StateListDrawable();
        int[] disable = new int[]{-android.R.attr.state_enabled};
        bg.addState(disable, ContextCompat.getDrawable(getActivity(), disableColor));
        int[] selectable = new int[]{android.R.attr.state_selected};
        bg.addState(selectable, ContextCompat.getDrawable(getActivity(), doneColor));
        bg.addState(new int[0], ContextCompat.getDrawable(getActivity(), normalColor));
        return bg;
    }

    private RelativeLayout.LayoutParams newSlotParams() {
        // Every card is 128 dp tall and as wide as the container before margins; the slide
        // distances in both animations are derived from this height.
        int slotHeight = DensityUtils.dipToPx(BaseContext.getContext(), 128);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, slotHeight);
        return layoutParams;
    }

    private LinearLayout createLinearLayout(ViewGroup.LayoutParams layoutParams) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }
}
