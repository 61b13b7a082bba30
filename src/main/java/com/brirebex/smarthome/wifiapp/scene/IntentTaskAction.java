/*
 * Action1 that keeps one task id from create and, for each Intent it receives, calls
 * AddSceneActivity.handleIntentTask with that id and the Intent.
 */
package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

final class IntentTaskAction implements Action1 {
    private final String taskId;

    private IntentTaskAction(String taskId) {
        this.taskId = taskId;
    }

    public static Action1 create(String taskId) {
        return new IntentTaskAction(taskId);
    }

    @Override
    public void call(Object intent) {
        AddSceneActivity.handleIntentTask(taskId, (Intent) intent);
    }
}
