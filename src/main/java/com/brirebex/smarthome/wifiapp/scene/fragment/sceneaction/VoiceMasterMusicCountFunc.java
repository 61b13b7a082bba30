package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Func0;

/**
 * Captures a position at creation; each call returns access$4700 for that same position.
 */
final class VoiceMasterMusicCountFunc implements Func0<Integer> {

    private final int position;

    private VoiceMasterMusicCountFunc(int position) {
        this.position = position;
    }

    public static Func0<Integer> create(int position) {
        return new VoiceMasterMusicCountFunc(position);
    }

    @Override
    public Integer call() {
        return VoiceMasterMusicListGetFragment.access$4700(position);
    }
}
