/*
 * A raw Func1 that maps each incoming value through the static
 * YooseePlayCallbackFragment.handlePlayState, with the held fragment as first argument. Because
 * the type is raw, the compiler checks neither the argument type nor the result type.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import rx.functions.Func1;

final class PlayStateFunc implements Func1 {
    private final YooseePlayCallbackFragment fragment;

    private PlayStateFunc(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        this.fragment = yooseePlayCallbackFragment;
    }

    public static Func1 create(YooseePlayCallbackFragment yooseePlayCallbackFragment) {
        return new PlayStateFunc(yooseePlayCallbackFragment);
    }

    @Override
    public Object call(Object obj) {
        return YooseePlayCallbackFragment.handlePlayState(this.fragment, obj);
    }
}
