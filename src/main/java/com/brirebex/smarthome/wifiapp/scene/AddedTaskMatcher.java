/*
 * Adapts SceneEditHelper.isAddedTask to an RxJava Func1 so it can be handed to operators that take
 * a predicate. The private constructor keeps INSTANCE as the only object, and get returns it.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;

import rx.functions.Func1;

/**
 * Stateless shared instance; true for a task added while editing and not saved yet, through
 * SceneEditHelper.isAddedTask.
 */
final class AddedTaskMatcher implements Func1<SceneTask, Boolean> {
    private static final AddedTaskMatcher INSTANCE = new AddedTaskMatcher();

    private AddedTaskMatcher() {
    }

    public static Func1<SceneTask, Boolean> get() {
        return INSTANCE;
    }

    @Override
    public Boolean call(SceneTask task) {
        return SceneEditHelper.isAddedTask(task);
    }
}
