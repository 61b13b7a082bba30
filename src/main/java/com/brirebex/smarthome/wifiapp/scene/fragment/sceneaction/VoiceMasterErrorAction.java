package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

/**
 * Stateless shared error handler; the throwable goes to logError with no fragment reference.
 */
final class VoiceMasterErrorAction implements Action1<Throwable> {

    private static final VoiceMasterErrorAction INSTANCE = new VoiceMasterErrorAction();

    private VoiceMasterErrorAction() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        VoiceMasterMusicListGetFragment.logError(throwable);
    }
}
