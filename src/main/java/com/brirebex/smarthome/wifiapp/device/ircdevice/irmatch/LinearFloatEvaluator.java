/*
 * A singleton evaluator that interpolates linearly between two Float values as start + (end −
 * start) × fraction. For example, from 0 to -23 at fraction 0.5 it returns -11.5. It lets
 * ObjectAnimator.ofObject yield plain floats for the card shifts.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch;

import android.animation.TypeEvaluator;

/**
 * 通过线性计算得到float值
 */

final class LinearFloatEvaluator implements TypeEvaluator {

    private static final LinearFloatEvaluator instance;

    static {
        instance = new LinearFloatEvaluator();
    }

    private LinearFloatEvaluator() {

    }

    public static TypeEvaluator getInstance() {
        return instance;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float f = (float) startValue;
        return f + ((float) endValue - f) * fraction;
    }
}
