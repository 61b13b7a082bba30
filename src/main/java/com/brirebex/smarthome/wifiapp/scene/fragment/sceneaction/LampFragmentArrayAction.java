/*
 * Rx action that takes an int array from upstream and passes it, with the fragment it was created
 * for, to LampSceneConfFragment.setColors.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

/**
 * 灯调色子界面行为设置
 */
final class LampFragmentArrayAction implements Action1 {

    private final LampSceneConfFragment fragment;

    private LampFragmentArrayAction(LampSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 of(LampSceneConfFragment fragment) {
        return new LampFragmentArrayAction(fragment);
    }
    /**
     * The item is cast to int[]; any other type throws ClassCastException.
     */
    @Override
    public void call(Object parsedLong) {
        LampSceneConfFragment.setColors(fragment, (int[]) parsedLong);
    }
}
