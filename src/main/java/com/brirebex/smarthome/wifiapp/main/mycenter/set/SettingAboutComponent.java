/*
 * Declares the single injection entry point the about screen uses to receive its presenter.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

public interface SettingAboutComponent {

    /**
     * 注入Activity
     */
    void injectMembers(SettingAboutActivity activity);

}
