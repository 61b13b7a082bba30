/*
 * Opens the log screen for one device. start checks the caller and packs the feed id, uuid and log
 * type into the intent. onCreate reads them back, resolves device info for the uuid, and finishes
 * at once if either step fails. Otherwise it inflates the layout, reuses the fragment already in
 * the content frame or adds a new LogFragment, and asks that fragment to build its presenter.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util.FragmentUtils;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

public class StreamsLogActivity extends BaseActivity {

    long feedId;
    String uuid;

    int logType;

    DeviceUUIDInfo deviceInfo;

    DeviceContract.DeviceTimerSource presenter;

    public static boolean start(Context context, long feedId, String uuid, int logType) {
        // A non-Activity context or a feed id below 1 returns false without starting anything. A
        // null uuid is still passed through.
        if (context == null || !(context instanceof Activity) || feedId < 1) {
            return false;
        }
        Intent intent = new Intent(context, StreamsLogActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("logType", logType);
        context.startActivity(intent);
        return true;
    }

    // Reads the intent extras and resolves the device info; false if either is missing.
    private boolean readIntentExtras() {
        boolean suc = false;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Only the presence of feedId gates the read; uuid may come back null and is passed to
            // the device lookup unchanged.
            if (bundle != null && bundle.containsKey("feedId")) {
                feedId = bundle.getLong("feedId");
                uuid = bundle.getString("uuid");
                logType = bundle.getInt("logType", 0);

                deviceInfo = getCvaManager().getDeviceUUIDInfo(uuid);
                if (deviceInfo != null) {
                    suc = true;
                }
            }
        }
        return suc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!readIntentExtras()) {
            finish();
        } else {
            setContentView(R.layout.activity_sensortemp_log);

            DeviceSetTimerFragment sensorTempFragment = (DeviceSetTimerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.contentFrame);
            // After recreation the fragment manager already holds the fragment, so a new one is
            // created only on first launch. Either way, createDataSource runs on every onCreate.
            if (sensorTempFragment == null) {
                sensorTempFragment = LogFragment.newInstance(feedId, uuid, logType);
                if (sensorTempFragment != null) {
                    FragmentUtils.addFragment(getSupportFragmentManager(), sensorTempFragment, R.id.contentFrame);
                }
            }

            if (sensorTempFragment != null) {
                presenter = sensorTempFragment.createDataSource(feedId, uuid);
            }
        }

    }

}
