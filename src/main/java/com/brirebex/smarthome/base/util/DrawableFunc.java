package com.brirebex.smarthome.base.util;

import android.graphics.drawable.Drawable;

import rx.functions.Func1;

/**
 * Adapts tinting to an Rx map step: each drawable and the stored color resource go to
 * DrawableUtils.applyToDrawable.
 */
final class DrawableFunc implements Func1<Drawable, Drawable> {

    private final int tintColorRes;

    private DrawableFunc(int tintColorRes) {
        this.tintColorRes = tintColorRes;
    }

    public static Func1<Drawable, Drawable> create(int tintColorRes) {
        return new DrawableFunc(tintColorRes);
    }

    @Override
    public Drawable call(Drawable drawable) {
        return DrawableUtils.applyToDrawable(tintColorRes, drawable);
    }
}
