package com.brirebex.smarthome.base.util;

import android.graphics.drawable.Drawable;

import rx.functions.Func1;

/**
 * Adapts color sampling to an Rx map step: each drawable and the stored sample count go to
 * DrawableUtils.sampleRowColors.
 */
final class DrawableFunc implements Func1<Drawable, int[]> {

    private final int sampleCount;

    private DrawableFunc(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public static Func1<Drawable, int[]> create(int sampleCount) {
        return new DrawableFunc(sampleCount);
    }

    @Override
    public int[] call(Drawable drawable) {
        return DrawableUtils.sampleRowColors(drawable, sampleCount);
    }
}
