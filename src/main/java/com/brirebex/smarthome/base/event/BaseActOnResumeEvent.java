/*
 * Carries an ActivityProvider, either passed in or built as a new BaseAct from an Activity and a
 * string array.
 */
package com.brirebex.smarthome.base.event;

import android.app.Activity;

import com.brirebex.smarthome.base.ActivityProvider;
import com.brirebex.smarthome.base.BaseAct;

public class BaseActOnResumeEvent {
    public ActivityProvider baseAct;

    public BaseActOnResumeEvent(ActivityProvider baseAct) {
        this.baseAct = baseAct;
    }

    /**
     * Builds a new BaseAct on every call, so two events made from the same Activity hold different
     * provider objects.
     */
    public BaseActOnResumeEvent(Activity provide, String[] strings) {
        this.baseAct = new BaseAct(provide, strings);
    }

    @Override
    public String toString() {
        return "ActOnPostCreateEvent{" +
                "baseAct=" + baseAct +
                '}';
    }
}
