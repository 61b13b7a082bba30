/*
 * Callback for player state, progress, time, start and stop events.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

public interface PlayerCallback {

    void onState(boolean gl, int w);

    void onProgress(int cur, int t);

    void onTime(long time);

    void onStart();

    void onStop();

    /**
     * Implements every method with an empty body, so a subclass overrides only the events it needs
     * and ignores the rest.
     */
    public static class PlayerCallbackAdapter implements PlayerCallback {

        @Override
        public void onState(boolean gl, int w) {

        }

        @Override
        public void onProgress(int cur, int t) {

        }

        @Override
        public void onTime(long time) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }
    }
}
