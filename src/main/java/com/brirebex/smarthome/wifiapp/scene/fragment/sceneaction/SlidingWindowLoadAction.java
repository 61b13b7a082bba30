package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

/**
 * Rx action bound to one fragment. A Void argument can only be null, and it is passed to
 * onPushOnClicked unchanged.
 */
final class SlidingWindowLoadAction implements Action1<Void> {

    private final SlidingWindowSceneConfigFragment fragment;

    private SlidingWindowLoadAction(SlidingWindowSceneConfigFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Void> create(SlidingWindowSceneConfigFragment fragment) {
        return new SlidingWindowLoadAction(fragment);
    }

    @Override
    public void call(Void aVoid) {
        SlidingWindowSceneConfigFragment.onPushOnClicked(fragment, aVoid);
    }
}
