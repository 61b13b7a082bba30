package com.brirebex.smarthome.wifiapp.share.deviceshare;

/**
 * 设备分享的界面与逻辑约定
 */
public interface ShareContract {

    /**
     * The screen that submits a device share and shows how it went.
     */
    interface ShareView {

        /**
         * msg is the server's message, or the error text when the request failed.
         */
        void onShareResult(boolean success, String msg);
    }
}
