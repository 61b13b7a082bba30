/*
 * Shows an alert for one device, given by uuid and channel, with one button that opens its video
 * on that channel and one that dismisses it. start packs both values into the Intent. readIntent
 * reads them, fills in the device name and restarts a one-minute timer that finishes the activity.
 * Because onNewIntent also calls readIntent, a later alert replaces the device shown and starts
 * the timer over.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;

import rx.Subscription;

/**
 * 摄像头报警弹窗：场景触发摄像头（推送T0006）时弹出，可查看实时画面（转到预置点）或忽略。
 * 无操作时一分钟后自动关闭。
 */
public class ThirdDeviceCallActivity extends BaseActivity {

    /**
     * 60 × 1000 = 60000 ms, which is one minute.
     */
    private static final long AUTO_CLOSE_MILLIS = 60 * 1000L;

    private String uuid;
    private int channelNum;
    private Subscription closeSubscription;

    public static void start(Activity activity, String uuid, int channelNum) {
        Intent intent = new Intent(activity, ThirdDeviceCallActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("channelNum", channelNum);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_device_call);
        // A touch outside the window does not close it, so it closes through its buttons or the
        // timer rather than a stray touch.
        setFinishOnTouchOutside(false);
        readIntent(getIntent());
        findViewById(R.id.ignoreBtn).setOnClickListener(v -> finish());
        findViewById(R.id.viewBtn).setOnClickListener(v -> openVideo());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        uuid = intent.getStringExtra("uuid");
        // Set to -1 when the extra is absent.
        channelNum = intent.getIntExtra("channelNum", -1);
        DeviceUUIDInfo info = getApp().getDeviceCache().getDeviceBySn(uuid);
        String deviceName = info != null && info.deviceInfo != null ? info.deviceInfo.deviceName() : null;
        TextView deviceNameTv = (TextView) findViewById(R.id.deviceNameTv);
        // Falls back to the uuid when the device is not cached or has an empty name.
        deviceNameTv.setText(TextUtils.isEmpty(deviceName) ? uuid : deviceName);
        // Cancels the earlier timer first, so only the newest alert's minute counts.
        RxTasks.unsubscribeQuietly(closeSubscription);
        closeSubscription = RxTasks.runDelayedOnMain(AUTO_CLOSE_MILLIS, FinishActivityAction.create(this));
    }

    private void openVideo() {
        // The device is looked up again at click time; if it is not cached, the alert just closes.
        DeviceUUIDInfo info = getApp().getDeviceCache().getDeviceBySn(uuid);
        if (info != null && info.deviceInfo != null) {
            VideoPlayActivity.start(this, info, channelNum);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending auto-close so it does not outlive the activity.
        RxTasks.unsubscribeQuietly(closeSubscription);
        super.onDestroy();
    }
}
