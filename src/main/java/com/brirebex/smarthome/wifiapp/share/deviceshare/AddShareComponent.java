package com.brirebex.smarthome.wifiapp.share.deviceshare;

/**
 * Injection entry point of the add-share screen.
 */
public interface AddShareComponent {
    void inject(AddShareActivity activity);
}
