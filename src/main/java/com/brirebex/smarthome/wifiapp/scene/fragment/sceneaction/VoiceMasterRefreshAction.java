package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action0;

/**
 * No-argument Rx action bound to one fragment; each call runs stopRefreshing on it.
 */
final class VoiceMasterRefreshAction implements Action0 {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterRefreshAction(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterRefreshAction(fragment);
    }

    @Override
    public void call() {
        VoiceMasterMusicListGetFragment.stopRefreshing(fragment);
    }
}
