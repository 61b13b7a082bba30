/*
 * Shared stateless Func2 that forwards an item and a class to AddSceneActivity.matchClass; a
 * second argument that is not a Class throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Func2;

final class ClassMatcher implements Func2 {
    private static final ClassMatcher INSTANCE = new ClassMatcher();

    private ClassMatcher() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item, Object cls) {
        return AddSceneActivity.matchClass(item, (Class) cls);
    }
}
