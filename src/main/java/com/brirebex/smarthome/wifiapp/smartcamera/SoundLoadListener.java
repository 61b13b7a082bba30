/*
 * Passes SoundPool load-complete events to BaseVideoUiFragment.onSoundLoadComplete, together with
 * the fragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {


    private final BaseVideoUiFragment fragment;

    private SoundLoadListener(BaseVideoUiFragment fragment) {
        this.fragment = fragment;
    }

    public static SoundPool.OnLoadCompleteListener create(BaseVideoUiFragment fragment) {
        return new SoundLoadListener(fragment);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        // Per the SoundPool API, i is the loaded sample id and i2 is the status, where 0 means
        // success.
        BaseVideoUiFragment.onSoundLoadComplete(fragment, soundPool, i, i2);
    }
}
