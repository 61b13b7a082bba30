/*
 * Action1 adapter that ignores whatever value it receives and calls onBackPressed on the
 * BaseActivity passed to create.
 */
package com.brirebex.smarthome.base;

import rx.functions.Action1;

final class BackPressCallback implements Action1<Object> {

    private final BaseActivity activity;

    /**
     * Private so instances come only from create.
     */
    private BackPressCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public static Action1<Object> create(BaseActivity activity) {
        return new BackPressCallback(activity);
    }

    @Override
    public void call(Object clicks) {
        activity.onBackPressed();
    }
}
