package com.brirebex.smarthome.wifiapp.voicemsg;

import java.io.File;

/**
 * Creates OnRecordSavedListener
 *
 */
final class RecordSavedListener implements com.b.a.b_2 {

    /**
     * One shared stateless instance; every callback goes to the static
     * VoiceMsgMainActivity.onRecordSaved.
     */
    private static final RecordSavedListener instance = new RecordSavedListener();

    private RecordSavedListener() {

    }

    public static com.b.a.b_2 getInstance() {
        return instance;
    }

    @Override
    public void a(File file, String recordFileName, int duration) {
        VoiceMsgMainActivity.onRecordSaved(file,recordFileName,duration);
    }
}
