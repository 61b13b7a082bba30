/*
 * Callbacks the about presenter uses to hand version details and update-check results back to the
 * screen.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;

public class SettingAboutContract {
    public interface VersionView {

        void showUpdate(CheckAppVersionResponse response);

        void showVersion(String versonName, int versonCode);

        void showNoUpdate();
    }
}
