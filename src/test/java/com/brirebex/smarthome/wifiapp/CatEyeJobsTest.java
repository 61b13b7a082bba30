package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.TextureView;
import android.widget.Spinner;

import com.brirebex.smarthome.cateyeplugin.util.CatEyeFileUtil;
import com.brirebex.smarthome.wifiapp.cateye.bind.BindCatEyeHelpActivity;
import com.brirebex.smarthome.wifiapp.cateye.bind.DeviceBindCatEyeActivity;
import com.brirebex.smarthome.wifiapp.cateye.call.CatEyeCallActivity;
import com.brirebex.smarthome.wifiapp.cateye.main.CatEyeDeviceActivity;
import com.brirebex.smarthome.wifiapp.cateye.record.alarm.CatEyeAlarmRecordActivity;
import com.brirebex.smarthome.wifiapp.cateye.record.captrue.CatEyeCaptrueActivity;
import com.brirebex.smarthome.wifiapp.cateye.record.ring.CatEyeRingRecordActivity;
import com.brirebex.smarthome.wifiapp.cateye.setting.CatEyeDeviceSettingActivity;
import com.brirebex.smarthome.wifiapp.cateye.setting.alarm.CatEyeDeviceAlarmsSettingActivity;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;
import com.brivaro.icvss.core.impl.ICVSSCloud;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Cat eye, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CatEyeJobsTest extends JobsTestBase {
    String phone;
    String bid;
    String name;

    @Before
    public void newUser() {
        phone = AppDriver.newUser(PWD);
        bid = "b" + phone;
        name = "CE" + phone.substring(5);
    }

    JSONObject state() {
        return ICVSSCloud.state(bid);
    }

    /** A cat eye bound earlier (in the cat-eye cloud and the app's cloud), opened from the device list. */
    CatEyeDeviceActivity openCatEye() {
        ICVSSCloud.deviceJoined(phone, bid, name);
        long feed = cloud.addDevice(phone, "ATARW3A1" + name, 0, "门口猫眼");
        cloud.setDirectCredentials(feed, phone, "");
        d.signIn(phone, PWD);
        d.click("设备");
        d.click("门口猫眼");
        CatEyeDeviceActivity home = d.waitForActivity(CatEyeDeviceActivity.class);
        d.waitForText("在线");
        return home;
    }

    /** The cat eye reads the QR code, asks to join, and is bound; also an empty Wi-Fi name. */
    @Test
    public void bindsCatEyeByQrCode() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"HomeNet\"");
        shadowOf((WifiManager) d.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        openBindScreen();
        IrCatUi.click(d, "下一步");
        d.waitFor("the Wi-Fi step", () -> { // "not ready" while the cat-eye account logs in: the user taps again
            if (d.findText("HomeNet") == null && d.findText("下一步") != null) d.click("下一步");
            return d.findText("HomeNet") != null;
        });
        d.type(R.id.wifiNameEt, "");
        IrCatUi.click(d, R.id.stepBtn2);
        d.waitFor("the empty name toast", () -> "Wifi帐号不能为空".equals(d.toast()));
        d.type(R.id.wifiNameEt, "HomeNet");
        d.type(R.id.wifiPwdEt, "pw123456");
        IrCatUi.click(d, R.id.stepBtn2);
        IrCatUi.click(d, "扫描遇到问题?");
        d.waitForActivity(BindCatEyeHelpActivity.class);
        d.back();
        IrCatUi.click(d, "生成二维码");
        IrCatUi.click(d, R.id.stepBtn32);
        d.waitForText("正在绑定, 请稍候...");

        ICVSSCloud.deviceAsksToJoin(phone, bid, name);
        d.waitForText("绑定成功");
        assertEquals(phone, state().optString("owner"));
        long feed = cloud.feedIdsOf(phone).get(0);
        assertEquals("ATARW3A1" + name, cloud.uuidOf(feed));
        IrCatUi.click(d, "完成");
        d.back();
        d.back();
        d.waitForText("W3A1");
    }

    /** The home shows the cat eye's state and detail, and leads to its records, captures and settings. */
    @Test
    public void deviceHomeShowsDetail() {
        openCatEye();
        d.waitForText("电量：100%");
        d.waitForText("SN 号：" + name);
        IrCatUi.click(d, "报警记录");
        d.waitForActivity(CatEyeAlarmRecordActivity.class);
        d.back();
        IrCatUi.click(d, "门铃记录");
        d.waitForActivity(CatEyeRingRecordActivity.class);
        d.back();
        IrCatUi.click(d, "抓拍图片");
        d.waitForActivity(CatEyeCaptrueActivity.class);
        d.back();
        IrCatUi.click(d, "设置");
        d.waitForActivity(CatEyeDeviceSettingActivity.class);
    }

    /** The cat eye's call opens the call screen; answered, then hung up; also answering before the picture is ready. */
    @Test
    public void callFromCatEyeIsAnswered() throws Exception {
        openCatEye();
        ICVSSCloud.deviceCalls(bid);
        CatEyeCallActivity call = d.waitForActivity(CatEyeCallActivity.class);
        d.waitForText("有人呼叫, 点击接听");
        IrCatUi.click(d, "接听");
        d.waitFor("the not-ready toast", () -> "画面未准备好,请稍等".equals(d.toast()));
        // The display system gives the video view its surface once it draws it (Robolectric draws no TextureView).
        TextureView video = call.findViewById(R.id.videoView);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 320, 240);
        IrCatUi.click(d, "接听");
        d.waitForText("通话中");
        assertEquals(1, state().getInt("calls"));
        IrCatUi.click(d, "对讲");
        IrCatUi.click(d, "挂断");
        d.waitForActivity(CatEyeDeviceActivity.class);
        assertEquals(0, state().getInt("calls"));
    }

    /** Alarm records list, open the alarm's picture, delete one. */
    @Test
    public void alarmRecordsShowAndDelete() throws Exception {
        openCatEye();
        String pic = cloud.baseUrl() + cloud.putFile("alarm.jpg", new byte[]{1, 2, 3});
        ICVSSCloud.deviceRaisesAlarm(bid, 1, pic);
        ICVSSCloud.deviceRaisesAlarm(bid, 2, pic);
        IrCatUi.click(d, "报警记录");
        d.waitForActivity(CatEyeAlarmRecordActivity.class);
        d.waitFor("two alarms", () -> d.texts().stream().filter("报警消息"::equals).count() == 2);
        d.click("报警消息");
        PhotoViewPagerActivity photos = d.waitForActivity(PhotoViewPagerActivity.class);
        assertEquals("[" + pic + "]", photos.getIntent().getStringArrayListExtra("imgs").toString());
        d.back();
        d.waitForActivity(CatEyeAlarmRecordActivity.class);

        editMode();
        d.click("报警消息");
        d.click("删除(1)");
        d.click("确定");
        d.waitFor("the delete", () -> state().optInt("alarms") == 1);
        d.waitFor("one alarm left", () -> d.texts().stream().filter("报警消息"::equals).count() == 1);
    }

    /** Ring records list and delete. */
    @Test
    public void ringRecordsShowAndDelete() throws Exception {
        openCatEye();
        ICVSSCloud.deviceRings(bid, cloud.baseUrl() + cloud.putFile("ring.jpg", new byte[]{1}));
        ICVSSCloud.deviceRings(bid, cloud.baseUrl() + cloud.putFile("ring2.jpg", new byte[]{2}));
        IrCatUi.click(d, "门铃记录");
        d.waitForActivity(CatEyeRingRecordActivity.class);
        d.waitFor("two rings", () -> d.texts().stream().filter("有人按门铃"::equals).count() == 2);
        editMode();
        d.click("有人按门铃");
        d.click("删除(1)");
        d.click("确定");
        d.waitFor("the delete", () -> state().optInt("rings") == 1);
        d.waitFor("one ring left", () -> d.texts().stream().filter("有人按门铃"::equals).count() == 1);
    }

    /** More ring records than a page: scrolled to the bottom, the older ones follow. */
    @Test
    public void ringRecordsNextPage() throws Exception {
        openCatEye();
        String pic = cloud.baseUrl() + cloud.putFile("ring.jpg", new byte[]{1});
        for (int i = 0; i < 12; i++) {
            ICVSSCloud.deviceRings(bid, pic);
            Thread.sleep(2); // each ring at its own time
        }
        IrCatUi.click(d, "门铃记录");
        CatEyeRingRecordActivity records = d.waitForActivity(CatEyeRingRecordActivity.class);
        android.support.v7.widget.RecyclerView list = records.findViewById(R.id.recyclerview);
        d.waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        d.waitFor("the next page", () -> list.getAdapter().getItemCount() == 12);
    }

    /** Local captures (where the call screen saves them) are listed, viewed and deleted. */
    @Test
    public void capturesShowAndDelete() throws IOException {
        File dir = CatEyeFileUtil.getCaptureDir(d.app);
        File first = new File(dir, "20240101_100000_000.jpg");
        File second = new File(dir, "20240102_100000_000.jpg");
        for (File f : new File[]{first, second}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        openCatEye();
        IrCatUi.click(d, "抓拍图片");
        CatEyeCaptrueActivity captures = d.waitForActivity(CatEyeCaptrueActivity.class);
        android.support.v7.widget.RecyclerView list = captures.findViewById(R.id.recyclerview);
        d.waitFor("two captures", () -> list.getAdapter().getItemCount() == 2);
        list.getChildAt(0).performClick();
        d.settle();
        PhotoViewPagerActivity photos = d.waitForActivity(PhotoViewPagerActivity.class);
        assertEquals(1, photos.getIntent().getStringArrayListExtra("imgs").size());
        d.back();

        d.click("编辑");
        list.getChildAt(0).performClick();
        d.settle();
        d.click("删除(1)");
        d.click("确定");
        d.waitFor("one capture left", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, CatEyeFileUtil.listFiles(d.app).size());
    }

    /** PIR alarm, doorbell light and ringtone change on the cat eye and read back. */
    @Test
    public void settingsChangeOnCatEye() throws Exception {
        openCatEye();
        IrCatUi.click(d, "设置");
        CatEyeDeviceSettingActivity settings = d.waitForActivity(CatEyeDeviceSettingActivity.class);
        d.idle(300);
        IrCatUi.click(d, "报警开关");
        d.waitFor("PIR on", () -> state().optInt("alarm_enable") == 1);
        d.waitFor("the toast", () -> "设置成功".equals(d.toast()));
        IrCatUi.click(d, "门铃灯");
        d.waitFor("light on", () -> state().optInt("db_light_enable") == 1);
        Spinner ringtone = settings.findViewById(R.id.ringstone_sp);
        ringtone.setSelection(2);
        d.waitFor("ringtone 2", () -> state().optInt("doorbell_ring") == 2);
        d.waitFor("the read-back", () -> ringtone.getSelectedItemPosition() == 2);
        IrCatUi.click(d, "报警开关");
        d.waitFor("PIR off", () -> state().optInt("alarm_enable") == 0);
    }

    /** The PIR alarm parameters are read from the cat eye and saved back. */
    @Test
    public void pirAlarmParametersSave() throws Exception {
        openCatEye();
        IrCatUi.click(d, "设置");
        d.waitForActivity(CatEyeDeviceSettingActivity.class);
        IrCatUi.click(d, "报警设置");
        CatEyeDeviceAlarmsSettingActivity alarms = d.waitForActivity(CatEyeDeviceAlarmsSettingActivity.class);
        d.waitForText("5秒");
        ((Spinner) alarms.findViewById(R.id.sensitivity_sp)).setSelection(0);
        ((Spinner) alarms.findViewById(R.id.capture_num_sp)).setSelection(2);
        ((android.widget.SeekBar) alarms.findViewById(R.id.volume_sb)).setProgress(6);
        d.settle();
        d.click("确定");
        d.waitFor("the saved parameters", () -> state().optInt("volume") == 7);
        d.waitFor("the toast", () -> "设置报警参数成功".equals(d.toast()));
        assertEquals(2, state().getInt("sense_sensitivity"));
        assertEquals(5, state().getInt("capture_num"));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** Calls and alarm records from the push: a call opens the call screen (the device found by its name); an alarm's notification opens its records. */
    @Test
    public void pushedCallAndAlarmOpenCatEyeScreens() throws Exception {
        openCatEye();
        ICVSSCloud.deviceRaisesAlarm(bid, 1, cloud.baseUrl() + cloud.putFile("a.jpg", new byte[]{1}));
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.catEyeEvent(feed, 2);
        d.waitForActivity(CatEyeCallActivity.class);
        d.waitForText("有人呼叫, 点击接听");
        IrCatUi.click(d, "挂断");

        cloud.catEyeEvent(feed, 1);
        android.app.NotificationManager nm = (android.app.NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        d.waitFor("the alarm notification", () -> shadowOf(nm).getNotification(1002) != null);
        d.start(shadowOf(shadowOf(nm).getNotification(1002).contentIntent).getSavedIntent());
        d.waitForActivity(CatEyeAlarmRecordActivity.class);
        d.waitForText("报警消息");
    }

    /** Deleting in the settings: a cat eye deleted from the account on another phone closes its settings. */
    @Test
    public void catEyeDeletedElsewhereClosesSettings() throws Exception {
        openCatEye();
        IrCatUi.click(d, "设置");
        d.waitForActivity(CatEyeDeviceSettingActivity.class);
        com.brivaro.icvss.core.impl.ICVSSUserInstanceImpl otherPhone = new com.brivaro.icvss.core.impl.ICVSSUserInstanceImpl();
        otherPhone.open(new com.brivaro.icvss.api.ICVSSConfig(), new com.brivaro.icvss.api.ICVSSListener() {
            public void onDisconnect(int errorCode) {
            }

            public void onPingPong(int sequence) {
            }

            public void onMeaasgeResponse(JSONObject message) {
            }
        });
        try {
            otherPhone.brivaroLogin(d.app, "", phone, "YOUR_CATEYE_APP_KEY");
            d.waitFor("the other phone's login", otherPhone::brivaroIsLogin);
            otherPhone.brivaroDelDevice(bid);
            d.waitFor("the closed settings", () -> "设备已被其他客户端删除".equals(d.toast()));
            d.waitForActivity(com.brirebex.smarthome.wifiapp.main.MainActivity.class);
            assertEquals("", state().optString("owner"));
        } finally {
            otherPhone.close();
        }
    }

    /** Taps 编辑 until the record list is in edit mode: it is refused while a page of records loads, and the user taps again. */
    void editMode() {
        d.waitFor("edit mode", () -> {
            if (d.findText("编辑") != null) d.click("编辑");
            return d.findText("编辑") == null;
        });
    }

    /** Binding a cat eye without Wi-Fi: the first step asks the user to connect instead of showing a network. */
    @Test
    public void bindWithoutWifiAsksToConnect() {
        openBindScreen();
        d.waitFor("the connect tip", () -> { // "not ready" while the cat-eye account logs in: the user taps again
            if (d.findText("请连接WIFI") == null && d.findText("下一步") != null) d.click("下一步");
            return d.findText("请连接WIFI") != null;
        });
    }

    /** Signs in and opens the cat-eye bind screen from the add-device list. */
    void openBindScreen() {
        d.signIn(phone, PWD);
        // each device list that comes in closes the cat-eye clients of accounts without a cat eye:
        // the bind screen's own login is lost if one comes after it opened
        d.waitFor("the socket", () -> cloud.socketCount(phone) == 1);
        d.idle(1000);
        d.click("设备");
        d.click(R.id.adddevice);
        IrCatUi.click(d, "智能猫眼");
        IrCatUi.click(d, "智能猫眼");
        d.waitForActivity(DeviceBindCatEyeActivity.class);
    }
}
