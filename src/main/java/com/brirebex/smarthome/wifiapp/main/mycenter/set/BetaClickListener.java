/*
 * Click handler for the app icon on the about screen that opens the API switch dialog, but only
 * when the presenter reports a beta build.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.set;

import android.view.View;

import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.wifiapp.AppApplication;

final class BetaClickListener implements View.OnClickListener {
    private final SettingAboutActivity activity;

    private BetaClickListener(SettingAboutActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SettingAboutActivity activity) {
        return new BetaClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // For a non-beta version name the click does nothing; presenter must already be injected,
        // which onCreate does before attaching this listener.
        if (activity.presenter.isBetaVersion()) {
            AppApplication appApplication = activity.getApp();
            ApiConfig.showApiSwitchDialog(activity, AppStartupAction.create(appApplication));
        }
    }
}
