package com.brirebex.smarthome.wifiapp.scene;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import rx.functions.Action0;

/**
 * Each animation frame forwards the ImageView, the action and the animator to onIconAnimationUpdate. This
 * happens on every update, not only at the end.
 */
final class AnimatorBindListener implements ValueAnimator.AnimatorUpdateListener {
    private final ImageView view;
    private final Action0 action;

    private AnimatorBindListener(ImageView view, Action0 action) {
        this.view = view;
        this.action = action;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ImageView view, Action0 action) {
        return new AnimatorBindListener(view, action);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AddSceneActivity.onIconAnimationUpdate(view, action, animation);
    }
}
