/*
 * Has the same shape as the edit listener but routes to onEnableIconClicked. Each click passes the
 * fragment captured at creation and the clicked view to that static handler.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.view.View;

/**
 * Click listener bound to one fragment; the clicked view is forwarded to
 * SwitchesSceneConfFragment.onEnableIconClicked.
 */
final class SwitchesSaveClickListener implements View.OnClickListener {

    private final SwitchesSceneConfFragment fragment;

    private SwitchesSaveClickListener(SwitchesSceneConfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A fresh listener is built on every call, so each one holds exactly the fragment it was
     * given.
     */
    public static View.OnClickListener create(SwitchesSceneConfFragment fragment) {
        return new SwitchesSaveClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        SwitchesSceneConfFragment.onEnableIconClicked(fragment, v);
    }
}
