/*
 * Click listener shared by the settings items. It maps each preference key to a sub-page tag
 * passed to showFragment, except Wi-Fi, which opens WifiListActivity for the camera instead. Its
 * return value reports whether the click was handled.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.preference.Preference;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.WifiListActivity;

final class PreferenceClickRelay implements Preference.OnPreferenceClickListener {
    private final CameraSettingsFragment owner;

    private PreferenceClickRelay(CameraSettingsFragment owner) {
        this.owner = owner;
    }

    public static Preference.OnPreferenceClickListener of(CameraSettingsFragment owner) {
        return new PreferenceClickRelay(owner);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean handled = false;

        // If the owner reports it is not loaded, a loading toast is shown and false is returned
        // without navigating.
        if (!owner.isLoaded()) {
            ToastUtils.showShortToast(owner.getString(R.string.camera_show_loading));
            return handled;
        }

        // The cases must match the keys bound in initPreferences; a key with no case leaves
        // handled false.
        switch (preference.getKey()) {
            case "devinfo_pref":
                handled = owner.showFragment("versionFrag");
                break;

            case "timezone_set_pref":
                handled = owner.showFragment("timeSetFrag");
                break;

            case "wificfg_pref":
                handled = true;
                ((BaseActivity)owner.getActivity()).setToolbarTitle((CharSequence) "画面与声音");
                WifiListActivity.start(owner.getActivity(), owner.cameraModel);
                break;

            case "pictureVoiceSetPref":
                owner.showFragment("videovoiceFrag");
                break;

            case "videoRecordsetPref":
                handled = owner.showFragment("videoRecordFrag");
                break;

            case "alarmSetPref":
                owner.showFragment("videoAlarmSetFrag");
                break;
        }

        return handled;
    }
}
