/*
 * A trampoline activity with no UI of its own. It looks up the device from the "devUid" extra. If
 * the last created activity is a VideoPlayActivity already showing that device, it resumes that
 * player; otherwise it starts a new one. It finishes itself on every path.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirebex.smarthome.base.ActivityProvider;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import timber.log.Timber;

/**
 * 摄像头播放
 */
public class VideoPrePlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uuid = getIntent().getStringExtra("devUid");
        Timber.d("onCreate--"+uuid);
        Intent intent = null;
        DeviceUUIDInfo deviceUUIDInfo = null;
        try {
            // Any failure in the session lookup is swallowed and leaves the info null, so the
            // activity simply finishes.
            deviceUUIDInfo = AppApplication.getInstance().getSessionManager().getSession().getDeviceUUIDInfo(uuid);
        } catch (Exception e) {
        }
        if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null) {
            intent = VideoPlayActivity.createStartIntent(this, deviceUUIDInfo, -1);
            ActivityProvider activityProvider = AppApplication.getInstance().lastCreatedActivity;
            // Only the activity the application recorded as last created is checked, so an older
            // player further back in the stack is not reused.
            if (activityProvider != null &&
                    activityProvider.getActivity()
                            instanceof VideoPlayActivity &&
                    ((VideoPlayActivity) activityProvider.getActivity()).isCurrentDevice(uuid)) {
                ((VideoPlayActivity) activityProvider.getActivity()).resumeFragmentDelayed();
                finish();
                return;
            }
            // The intent built above is only used when no matching player is reused.
            startActivity(intent);
        }
        finish();
    }
}
