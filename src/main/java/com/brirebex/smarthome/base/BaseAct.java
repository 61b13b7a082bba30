/*
 * Minimal ActivityProvider that keeps an Activity and a tag array in public fields, always reports
 * not translucent, and prints both in toString.
 */
package com.brirebex.smarthome.base;

import android.app.Activity;

import java.util.Arrays;

public class BaseAct implements ActivityProvider {

    public Activity activity;
    public String[] tags;

    public BaseAct() {
    }

    public BaseAct(Activity activity, String[] tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null tag array as "null" instead of throwing.
        return "BaseAct{" +
                "activity=" + activity +
                ", tags=" + Arrays.toString(tags) +
                '}';
    }
}
