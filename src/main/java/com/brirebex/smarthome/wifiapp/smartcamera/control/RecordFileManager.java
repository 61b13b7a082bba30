/*
 * Process-wide holder for one RecordFileProvider, so that code producing recording file lists and
 * code reading them can meet without a direct reference.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.control;

import com.brirebex.smarthome.wifiapp.smartcamera.model.YooseeRecordFile;

//录像文件管理
public class RecordFileManager {

    //录像文件提供
    public interface RecordFileProvider {
        public YooseeRecordFile getRecordFile(int channel);
        public YooseeRecordFile getRecordFileAt(int position);
    }

    private static RecordFileManager instance;

    /**
     * Lazily created on first call; the second check inside the lock stops two threads from both
     * creating it.
     */
    public static RecordFileManager getInstance() {
        if (null == instance) {
            synchronized (RecordFileManager.class) {
                if (null == instance) {
                    instance = new RecordFileManager();
                }
            }
        }
        return instance;
    }

    private RecordFileProvider provider;

    public void setProvider(RecordFileProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns null until setProvider is called; each setProvider replaces the previous provider.
     */
    public RecordFileProvider getProvider() {
        return provider;
    }
}
