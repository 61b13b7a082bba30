/*
 * Callbacks for a progress count against a maximum, a file path event and an on/off switch state.
 * The nested StatusListenerAdapter implements all three as no-ops, so callers override only what
 * they use.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.event;

public interface StatusListener {

    /**
     * 当保存照片成功 保存视频成功的时候回调
     */
    void onProgress(int progress, int max);

    /**
     * 文件位置校验返回
     */
    void onFileEvent(String filePath, int event);


    /**
     * 开关状态回调
     * */
    void onSwitch(boolean on);

    public static class StatusListenerAdapter implements StatusListener {

        @Override
        public void onProgress(int progress, int max) {

        }

        @Override
        public void onFileEvent(String filePath, int event) {

        }

        @Override
        public void onSwitch(boolean on) {

        }
    }

}
