/*
 * A shared stateless two-argument function that casts its second argument to Class and returns
 * AddSceneActivity.isItemOfClass for the first.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Func2;

final class ClassFilterFunc implements Func2 {
    private static final ClassFilterFunc INSTANCE = new ClassFilterFunc();

    private ClassFilterFunc() {
    }

    public static Func2 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        return AddSceneActivity.isItemOfClass(o, (Class) o2);
    }
}
