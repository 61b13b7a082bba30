/*
 * Adapts a View click to a static handler on SwitchesSceneConfFragment. The listener keeps the
 * fragment reference so the handler acts on the instance that created it.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;

/**
 * Click listener bound to one fragment; the clicked view is forwarded to
 * SwitchesSceneConfFragment.onStateIconClicked.
 */
final class SwitchesEditClickListener implements View.OnClickListener {

    private final SwitchesSceneConfFragment fragment;

    private SwitchesEditClickListener(SwitchesSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new listener, and none are cached or shared.
     */
    public static View.OnClickListener create(SwitchesSceneConfFragment fragment) {
        return new SwitchesEditClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        SwitchesSceneConfFragment.onStateIconClicked(fragment, v);
    }
}
