/*
 * Starts a BaseActivity subclass from a host activity, letting the caller add extras to the Intent
 * first. The setters store the host and the target. configureIntent needs both, creates the Intent
 * once and keeps it in a field, and startActivity later launches that stored Intent, so the call
 * order is set, configure, start. startActivityForResult ignores the stored Intent and builds a
 * fresh one on each call.
 */
package com.brirebex.smarthome.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brirebex.smarthome.base.BaseActivity;

import rx.functions.Action1;

/**
 * 使用示例
 * new ActivityNavigator()
 * .setActivity(activity)
 * .setTargetClass(TargetActivity.class)
 * .configureIntent(new Action1<Intent>() {
 *     @Override
 *     public void call(Intent intent) {
 *         intent.putExtra("key", true);
 *     }
 * })
 * .startActivity();
 */
public class ActivityNavigator {
    private Intent intent;
    private Activity activity;
    private Class<? extends BaseActivity> targetClass;


    public ActivityNavigator setTargetClass(Class<? extends BaseActivity> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public ActivityNavigator setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private Intent createIntent(Context context, Class<? extends BaseActivity> clazz) {
        return new Intent(context, clazz);
    }

    public void launch(Action1<Intent> additional) {
        configureIntent(additional);
        startActivity();
    }

    /**
     * 配置Intent，并将Intent保存以供启动
     * @param additional
     * @return
     */
    public ActivityNavigator configureIntent(Action1<Intent> additional) {
        if (activity == null || targetClass == null) {
            throw new IllegalArgumentException("act or targetActClazz can't be null");
        }
        // The Intent is created only on the first call. Later calls pass the same Intent to the
        // callback again, and changing the target class afterwards no longer affects it.
        if (intent == null) {
            intent = createIntent(activity, targetClass);
        }
        if (additional != null) {
            additional.call(intent);
        }
        return this;
    }

    public boolean startActivity() {
        boolean result = false;
        // Returns false without launching when configureIntent has not run yet, because the Intent
        // is still null.
        if (activity != null && intent != null) {
            activity.startActivity(intent);
            result = true;
        }
        return result;
    }

    public void startActivityForResult(Action1<Intent> additional, int requestCode) {
        if (activity == null || targetClass == null) {
            throw new IllegalArgumentException("act or targetActClazz can't be null");
        }
        Intent intent = createIntent(activity, targetClass);
        if (additional != null) {
            additional.call(intent);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
