/*
 * No-argument Action0 bound to one CameraSceneFragment. Each call runs
 * CameraSceneFragment.handleRefresh on that fragment, so it fits any Rx hook that passes no value.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action0;

final class CameraSceneRefreshAction implements Action0 {
    private final CameraSceneFragment fragment;

    private CameraSceneRefreshAction(final CameraSceneFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 of(CameraSceneFragment fragment) {
        return new CameraSceneRefreshAction(fragment);
    }

    @Override
    public void call() {
        CameraSceneFragment.handleRefresh(fragment);
    }
}
