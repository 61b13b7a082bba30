package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

/**
 * Stateless single instance; the boxed index goes to onDelayChanged with no fragment attached.
 */
final class SlidingWindowIndexAction implements Action1<Integer> {

    private static final SlidingWindowIndexAction INSTANCE = new SlidingWindowIndexAction();

    private SlidingWindowIndexAction() {
    }

    public static Action1<Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Integer integer) {
        SlidingWindowSceneConfigFragment.onDelayChanged(integer);
    }
}
