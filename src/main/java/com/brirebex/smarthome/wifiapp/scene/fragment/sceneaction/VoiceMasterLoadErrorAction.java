package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

/**
 * Load failure handler. Unlike the shared error actions, it keeps the fragment, so onLoadError
 * receives it along with the throwable.
 */
final class VoiceMasterLoadErrorAction implements Action1<Throwable> {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterLoadErrorAction(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterLoadErrorAction(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        VoiceMasterMusicListGetFragment.onLoadError(fragment, throwable);
    }
}
