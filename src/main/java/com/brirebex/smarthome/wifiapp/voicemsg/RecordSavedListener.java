/*
 * Forwards each videocache onCacheAvailable event, with its file, name and duration, to the static
 * VoiceMsgMainActivity.onRecordSaved.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import java.io.File;

/**
 * Creates OnRecordSavedListener
 *
 */
final class RecordSavedListener implements com.danikula.videocache.CacheListener {

    /**
     * The listener holds no state, so this single shared instance can serve every caller.
     */
    private static final RecordSavedListener instance = new RecordSavedListener();

    private RecordSavedListener() {

    }

    public static com.danikula.videocache.CacheListener getInstance() {
        return instance;
    }

    @Override
    public void onCacheAvailable(File file, String recordFileName, int duration) {
        VoiceMsgMainActivity.onRecordSaved(file,recordFileName,duration);
    }
}
