package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh hook. Every pull calls refreshList on the bound fragment, so repeated pulls
 * each trigger it again.
 */
final class VoiceMasterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterRefreshListener(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        VoiceMasterMusicListGetFragment.refreshList(fragment);
    }
}
