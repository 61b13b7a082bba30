package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

/**
 * Rx action bound to one fragment. A Void argument can only be null, and it is passed to
 * onPushOffClicked unchanged.
 */
final class SlidingWindowSaveAction implements Action1<Void> {

    private final SlidingWindowSceneConfigFragment fragment;

    private SlidingWindowSaveAction(SlidingWindowSceneConfigFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Void> create(SlidingWindowSceneConfigFragment fragment) {
        return new SlidingWindowSaveAction(fragment);
    }

    @Override
    public void call(Void aVoid) {
        SlidingWindowSceneConfigFragment.onPushOffClicked(fragment, aVoid);
    }
}
