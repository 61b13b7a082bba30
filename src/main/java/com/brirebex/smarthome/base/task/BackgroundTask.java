/*
 * Runs its Action0 arguments one after another on AsyncTask's worker thread, in the order they are
 * passed, and reports no progress or result.
 */
package com.brirebex.smarthome.base.task;

import android.os.AsyncTask;

import rx.functions.Action0;

/**
 * 在后台线程依次执行传入的任务, null 跳过
 */
public class BackgroundTask extends AsyncTask<Action0, Void, Void> {

    @Override
    protected Void doInBackground(Action0... actions) {
        if (actions != null) {
            for (Action0 action : actions) {
                if (action != null) {
                    // An exception thrown here ends the loop, so the remaining actions do not run.
                    action.call();
                }
            }
        }
        return null;
    }
}
