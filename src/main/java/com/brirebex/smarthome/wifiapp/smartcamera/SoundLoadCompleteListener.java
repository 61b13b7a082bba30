/*
 * Adapts SoundPool's load-complete callback to a static handler, passing the BaseVideoUiFragment
 * bound at creation along with the pool, sample id and load status to
 * BaseVideoUiFragment.onSoundLoaded.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.media.SoundPool;

final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {

    private final BaseVideoUiFragment fragment;

    private SoundLoadCompleteListener(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static SoundPool.OnLoadCompleteListener create(BaseVideoUiFragment fragment) {
        return new SoundLoadCompleteListener(fragment);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        BaseVideoUiFragment.onSoundLoaded(fragment, soundPool, sampleId, status);
    }
}
