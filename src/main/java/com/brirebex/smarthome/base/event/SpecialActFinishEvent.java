/*
 * Names one activity class to close, and lets each activity test whether the request targets it.
 */
package com.brirebex.smarthome.base.event;

import android.app.Activity;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseActivity;

/**
 * 关闭指定Activity的事件
 */

public class SpecialActFinishEvent {

    private Class<? extends BaseActivity> finishingClazz;

    public SpecialActFinishEvent(Class<? extends BaseActivity> finishingClazz) {
        this.finishingClazz = finishingClazz;
    }

    /**
     * Returns false when no class was given; any activity that is not a BaseActivity matches
     * whenever a class was given.
     */
    public boolean isActMatch(Activity activity) {
        boolean isFinishSuccess = finishingClazz != null;
        // 非BaseActivity时仅依据finishingClazz是否为空
        if (isFinishSuccess && activity instanceof BaseActivity) {
            // Compares full class names, so a subclass of the target does not match.
            isFinishSuccess = TextUtils.equals(activity.getClass().getName(), finishingClazz.getName());
        }
        return isFinishSuccess;
    }

}
