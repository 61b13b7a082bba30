package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;

import java.util.List;

import rx.functions.Func1;

/**
 * Rx map step bound to one fragment. Each incoming TransmissionStringMessage is replaced by the
 * music list parseMusicListOf parses from it, which may be null.
 */
final class VoiceMasterMessageMapper implements Func1<TransmissionStringMessage, List<VoiceMasterMusicInfo>> {

    private final VoiceMasterMusicListGetFragment fragment;

    private VoiceMasterMessageMapper(VoiceMasterMusicListGetFragment fragment) {
        this.fragment = fragment;
    }

    public static Func1<TransmissionStringMessage, List<VoiceMasterMusicInfo>> create(
            VoiceMasterMusicListGetFragment fragment) {
        return new VoiceMasterMessageMapper(fragment);
    }

    @Override
    public List<VoiceMasterMusicInfo> call(TransmissionStringMessage transmissionStringMessage) {
        return VoiceMasterMusicListGetFragment.parseMusicListOf(fragment, transmissionStringMessage);
    }
}
