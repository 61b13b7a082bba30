/*
 * RxJava error callback for VoiceMusicCollectFragment. It casts the emitted value to Throwable and
 * passes it to onCollectError on the fragment instance captured by create.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import rx.functions.Action1;

final class VoiceMusicCollectErrorAction implements Action1 {
    private final VoiceMusicCollectFragment fragment;

    private VoiceMusicCollectErrorAction(VoiceMusicCollectFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(VoiceMusicCollectFragment fragment) {
        return new VoiceMusicCollectErrorAction(fragment);
    }

    @Override
    public void call(Object t) {
        fragment.onCollectError((Throwable) t);
    }
}
