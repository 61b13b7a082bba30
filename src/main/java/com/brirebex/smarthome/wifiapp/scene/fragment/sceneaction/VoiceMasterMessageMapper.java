package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;

import rx.functions.Func1;

/**
 * Rx map step bound to one fragment. Each incoming TransmissionStringMessage is replaced by
 * whatever access$5300 returns, which may be the same object.
 */
final class VoiceMasterMessageMapper implements Func1<TransmissionStringMessage, TransmissionStringMessage> {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterMessageMapper(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<TransmissionStringMessage, TransmissionStringMessage> create(
            VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterMessageMapper(fragment);
    }

    @Override
    public TransmissionStringMessage call(TransmissionStringMessage transmissionStringMessage) {
        return VoiceMasterMusicListGetFragment.access$5300(fragment, transmissionStringMessage);
    }
}
