/*
 * Drives the signed-in app under Robolectric through the driver `d` and the fake `cloud` inherited
 * from JobsTestBase, and checks what each job leaves behind in toasts, screens, preferences, the
 * message store, notifications and cloud state. Pushes reach the app as the GeTui SDK's
 * broadcasts. `broadcast` builds them, `push` wraps a JSON payload, and `deviceNotice` and
 * `shareNotice` build the payloads. `stored` and `notificationTitles` read back the results. The
 * update tests fake the signatures of the installed package and the downloaded archive, then run
 * the download service by hand. The weather tests reach into the location helper by reflection to
 * feed it a fix.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.brirebex.smarthome.base.helper.LocationHelper;
import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.update.DownloadService;
import com.brirebex.smarthome.base.update.UpdateUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.NewSuggestionMsgActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SuggestionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Messages, feedback, app update, weather, pushes and their notices, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagePushJobsTest extends JobsTestBase {
    /**
     * Polls until the latest toast contains the text; a partial match is enough, so a toast
     * joining several answers still passes.
     */
    void waitToast(String text) {
        d.waitFor("toast " + text, () -> d.toast() != null && d.toast().contains(text));
    }

    /** GeTui hands a broadcast to the app's push receiver, as its SDK does. */
    void broadcast(int action, String key, Object value) {
        // The action is the SDK prefix plus this package's name, and setPackage keeps the
        // broadcast inside this app, so only its own receiver gets it.
        Intent intent = new Intent(PushManager.ACTION_PREFIX + d.app.getPackageName()).setPackage(d.app.getPackageName());
        intent.putExtra("action", action);
        // Only String and byte[] values are expected; any other type fails the cast here.
        if (value instanceof String) intent.putExtra(key, (String) value);
        else intent.putExtra(key, (byte[]) value);
        // nanoTime gives every broadcast its own task and message ids.
        intent.putExtra("taskid", "task" + System.nanoTime());
        intent.putExtra("messageid", "msg" + System.nanoTime());
        d.app.sendBroadcast(intent);
        // Runs the main looper so the receiver has handled the intent before the caller goes on.
        d.settle();
    }

    /** A pass-through message (action 10001). */
    void push(JsonObject payload) {
        // The payload travels as the bytes of the JSON text, as a pass-through message carries it.
        broadcast(10001, "payload", payload.toString().getBytes());
    }

    /** A device notice (T1003, T1004, T1006) as the cloud sends it for the device's stream value. */
    JsonObject deviceNotice(String code, long feed, String name, String msg, String stream, String value) {
        // Builds a single stream holding a single datapoint: `{stream_id, datapoints:[{value,
        // at}]}` inside `streams`, next to code, feed, uuid, device name and message text.
        JsonObject point = new JsonObject();
        point.addProperty("value", value);
        point.addProperty("at", "2024-05-01 08:00:00");
        JsonArray points = new JsonArray();
        points.add(point);
        JsonObject s = new JsonObject();
        s.addProperty("stream_id", stream);
        s.add("datapoints", points);
        JsonArray streams = new JsonArray();
        streams.add(s);
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("_t", "2024-05-01 08:00:00");
        o.addProperty("feedid", feed);
        // The uuid comes from the cloud, so the "name(uuid)" texts the tests expect match what the
        // app builds.
        o.addProperty("uuid", cloud.uuidOf(feed));
        o.addProperty("devicename", name);
        o.addProperty("msg", msg);
        o.addProperty("desc", msg);
        o.addProperty("remind", true);
        o.add("streams", streams);
        return o;
    }

    /** A share notice (T1001 added, T1002 cancelled) from the owner about the device. */
    JsonObject shareNotice(String code, String owner, long feed, String name, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("_t", "2024-05-02 09:30:00");
        o.addProperty("fromcustomer", owner);
        o.addProperty("title", title);
        o.addProperty("msg", title);
        o.addProperty("devicename", name);
        o.addProperty("uuid", cloud.uuidOf(feed));
        o.addProperty("feed_id", feed);
        return o;
    }

    /**
     * Runs a fresh query on each call and takes only its first emission. The result may arrive
     * later, so it waits for it. Callers can therefore poll `stored(phone).size()` inside waitFor.
     */
    List<MessageModel> stored(String phone) {
        List<List<MessageModel>> out = new ArrayList<>();
        d.app.getMessageDao().queryMessages(phone).first().subscribe(out::add);
        d.waitFor("the message store", () -> !out.isEmpty());
        return out.get(0);
    }

    /**
     * Collects the titles of every notification posted so far; a missing title becomes the string
     * "null".
     */
    List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        NotificationManager nm = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    /** Notices of two days show grouped by date; a group folds; one is deleted, then all. */
    @Test
    public void messageCentre() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁", "ATARZaA1:入户门锁");
        long door = cloud.feedIdsOf(phone).get(0);
        long lock = cloud.feedIdsOf(phone).get(1);
        d.signIn(phone, PWD);
        // Backdates the first notice by one day, so the centre shows two date groups. By the
        // assertions below, a door value of "2" reads as 关门 and "1" as 开门, and a lock state of "2"
        // reads as 指纹开门.
        JsonObject old = deviceNotice("T1004", door, "前门门磁", "门磁报警", "state1", "2");
        old.addProperty("_t", "2024-04-30 21:15:00");
        push(old);
        push(deviceNotice("T1004", door, "前门门磁", "门磁报警", "state1", "1"));
        push(deviceNotice("T1006", lock, "入户门锁", "门锁消息", "state1", "2"));
        d.waitFor("three notices stored", () -> stored(phone).size() == 3);
        // The flag is raised by stored pushes and, as the next block checks, cleared once the
        // message centre opens.
        assertEquals(Boolean.TRUE, SpUtils.getPreference(d.app, "iaHaveNewMessage", false));

        d.click("我的");
        d.click("消息中心");
        d.waitForActivity(MessageActivity.class);
        String uuidDoor = cloud.uuidOf(door);
        d.waitForText("入户门锁(" + cloud.uuidOf(lock) + ")有门锁消息:指纹开门");
        d.waitForText("前门门磁(" + uuidDoor + ")有门磁报警:开门");
        d.waitForText("前门门磁(" + uuidDoor + ")有门磁报警:关门");
        assertEquals(Boolean.FALSE, SpUtils.getPreference(d.app, "iaHaveNewMessage", true));

        // Tapping the earlier day's header folds its group and hides its notice; the second tap
        // unfolds it again.
        d.click("24/04/30");
        assertNull(d.findText("有门磁报警:关门"));
        d.click("24/04/30");
        d.waitForText("有门磁报警:关门");

        // Climbs from the text to the RecyclerView's child, the row that takes the long press.
        android.view.View row = d.findText("有门锁消息:指纹开门");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (android.view.View) row.getParent();
        row.performLongClick();
        d.settle();
        d.click("确定");
        d.waitFor("one deleted", () -> stored(phone).size() == 2);
        d.waitFor("gone from the list", () -> d.findText("指纹开门") == null);

        // Clears everything through the toolbar menu, which asks for confirmation first.
        shadowOf(d.current()).clickMenuItem(R.id.delete_all);
        d.settle();
        d.click("确定");
        d.waitFor("all deleted", () -> stored(phone).isEmpty());
    }

    /** A new client id is bound to the account; a door notice posts a notification and vibrates; a camera alarm notifies; junk is dropped. */
    @Test
    public void receiveAndRoutePushes() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁");
        long door = cloud.feedIdsOf(phone).get(0);
        cloud.setAlarmSettings(phone, 1, 0, "voicemail"); // vibration on (0), sound off
        d.signIn(phone, PWD);
        // Waits until login has stored the alarm settings, so the vibration choice is in place
        // before the door notice arrives.
        d.waitFor("settings stored", () -> Integer.valueOf(0).equals(SpUtils.getPreference(d.app, "isShock", -1)));

        // Action 10002 carries a renewed client id; the app reports it and the cloud records it as
        // the account's openid.
        broadcast(10002, "clientid", "cid-renewed-77");
        d.waitFor("the new client id bound", () -> "cid-renewed-77".equals(cloud.openidOf(phone)));

        push(deviceNotice("T1004", door, "前门门磁", "门磁报警", "state1", "1"));
        // The notification title has the form "name(uuid)有msg:state", the same text the message
        // centre shows.
        d.waitFor("notification", () -> notificationTitles().contains("前门门磁(" + cloud.uuidOf(door) + ")有门磁报警:开门"));
        assertTrue(shadowOf((Vibrator) d.app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        JsonObject alarm = new JsonObject();
        // A camera alarm (T1101) names its camera only by `content.sn`, so its title starts with
        // "(sn)" and has no device name.
        alarm.addProperty("code", "T1101");
        alarm.addProperty("_t", "2024-05-01 10:00:00");
        alarm.addProperty("msg", "报警");
        alarm.addProperty("desc", "摄像头报警");
        JsonObject content = new JsonObject();
        content.addProperty("sn", "C12345678");
        alarm.add("content", content);
        push(alarm);
        d.waitFor("camera notification", () -> notificationTitles().contains("(C12345678)有报警:移动侦测报警"));

        // An unparsable payload must be dropped. The count of one shows that only the door notice
        // was stored: neither the camera alarm nor the junk added a message.
        broadcast(10001, "payload", "not json".getBytes());
        assertEquals(1, stored(phone).size());
    }

    /** A share added shows its device, a withdrawn share closes its screen, low battery warns on the scenes tab, a lock opening is stored. */
    @Test
    public void shareAndAlarmNotices() {
        String owner = AppDriver.newUser(PWD, "ATARW1A1:邻居插座");
        long shared = cloud.feedIdsOf(owner).get(0);
        String phone = AppDriver.newUser(PWD, "ATARZaA1:入户门锁");
        long lock = cloud.feedIdsOf(phone).get(0);
        d.signIn(phone, PWD);
        d.click("设备");
        d.waitForText("入户门锁");
        d.idle(1500); // the lists the login asked for have come in

        // The share must exist in the cloud before the notice, because the app reloads the device
        // list on T1001 and shows only what the cloud returns.
        cloud.shareDevice(shared, phone, "2024-01-01", "2099-12-31", "00:00:00", "23:59:59", 127);
        push(shareNotice("T1001", owner, shared, "邻居插座", "分享了设备"));
        // `substring(7)` takes the owner's number from index 7 on, the tail that the toast quotes.
        waitToast("尾号为" + owner.substring(7) + "的分享了设备：邻居插座");
        d.waitForText("邻居插座");
        d.click("邻居插座");
        d.waitForActivity(DeviceActivity.class);
        // The withdrawal arrives while the shared device's screen is open; the app must close it
        // and return to the main screen.
        push(shareNotice("T1002", owner, shared, "邻居插座", "取消了分享"));
        waitToast("尾号为" + owner.substring(7) + "的主账户向您取消了设备：邻居插座的分享");
        d.waitForActivity(MainActivity.class);

        // A T1003 notice with a voltage of "1" puts the lock's uuid into the low-voltage set kept
        // per account under "lowvoltage" plus the phone.
        push(deviceNotice("T1003", lock, "入户门锁", "门锁消息", "voltage", "1"));
        // The default empty set turns a missing preference into a failed contains check rather
        // than a null.
        assertTrue(((java.util.Set<?>) SpUtils.getPreference(d.app, "lowvoltage" + phone, new java.util.HashSet<String>())).contains(cloud.uuidOf(lock)));
        d.click("场景");
        d.waitForText("入户门锁(" + cloud.uuidOf(lock) + ") 电压低，请及时更换电池！");

        // State "6" is expected to read as 远程开门.
        push(deviceNotice("T1006", lock, "入户门锁", "门锁消息", "state1", "6"));
        List<String> contents = new ArrayList<>();
        for (MessageModel m : stored(phone)) contents.add(m.content);
        assertTrue(contents.toString(), contents.contains("入户门锁(" + cloud.uuidOf(lock) + ")有门锁消息:远程开门"));
        assertTrue(contents.toString(), contents.contains("入户门锁(" + cloud.uuidOf(lock) + ")有门锁消息:电压低"));
        assertTrue(contents.toString(), contents.contains("尾号为" + owner.substring(7) + "的分享了设备：邻居插座"));
        assertFalse(contents.isEmpty());
    }

    /** A lock-open push that also reports a low battery stores both notices and warns on the scenes tab. */
    @Test
    public void lockOpenWithLowBattery() {
        String phone = AppDriver.newUser(PWD, "ATARZaA1:入户门锁");
        long lock = cloud.feedIdsOf(phone).get(0);
        String uuid = cloud.uuidOf(lock);
        d.signIn(phone, PWD);
        JsonObject open = deviceNotice("T1006", lock, "入户门锁", "门锁消息", "state1", "2");
        // Appends the voltage stream to the open notice's streams, so one push carries both
        // readings. The app stores one message per stream here, so two are expected.
        open.getAsJsonArray("streams").addAll(deviceNotice("T1006", lock, "入户门锁", "门锁消息", "voltage", "1").getAsJsonArray("streams"));
        push(open);
        d.waitFor("two notices stored", () -> stored(phone).size() == 2);
        List<String> contents = new ArrayList<>();
        for (MessageModel m : stored(phone)) contents.add(m.content);
        assertTrue(contents.toString(), contents.contains("入户门锁(" + uuid + ")有门锁消息:指纹开门"));
        assertTrue(contents.toString(), contents.contains("入户门锁(" + uuid + ")有门锁消息:电压低"));
        assertTrue(((java.util.Set<?>) SpUtils.getPreference(d.app, "lowvoltage" + phone, new java.util.HashSet<String>())).contains(uuid));
        d.click("场景");
        d.waitForText("入户门锁(" + uuid + ") 电压低，请及时更换电池！");
    }

    /** No way in (the centre's menu leaves the suggestion screen out): feedback is sent; the reply shows. */
    @Test
    public void feedbackAndReplies() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.start(SuggestionActivity.class);
        d.click(R.id.suggestTV);
        // An empty form is refused with a toast. The cloud holding a single suggestion afterwards
        // shows that nothing was sent for it.
        d.click(R.id.commit_btn);
        waitToast("请填写反馈内容");
        d.type(R.id.question_suggestion_et, "门锁偶尔离线，请检查");
        d.click(R.id.commit_btn);
        waitToast("提交成功，感谢您的反馈");
        assertEquals(java.util.Collections.singletonList("门锁偶尔离线，请检查"), cloud.suggestionsOf(phone));
        d.waitFor("no reply yet", () -> d.findText("您有新的回复，点击查看") == null);

        // The reply is made in the cloud. The screen is then left and started again, so it reloads
        // and offers the reply link.
        assertTrue(cloud.replySuggestion(phone, "已为您修复，请更新固件"));
        d.back();
        d.start(SuggestionActivity.class);
        d.click(R.id.suggestTV);
        d.click("您有新的回复，点击查看");
        d.waitForActivity(NewSuggestionMsgActivity.class);
        d.waitForText("已为您修复，请更新固件");
        assertTrue(d.findText("门锁偶尔离线，请检查") != null);
    }

    /** The phone's package manager reads the downloaded archive as signed with the given key. */
    void archiveSignedBy(String versionCode, String key) {
        // Registers a package description for the path where the update is saved, with one
        // signature made from the hex key, so the signature check reads it as this archive's
        // signer.
        android.content.pm.PackageInfo archive = new android.content.pm.PackageInfo();
        archive.packageName = d.app.getPackageName();
        archive.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(key)};
        shadowOf(d.app.getPackageManager()).setPackageArchiveInfo(
                UpdateUtils.getApkFile(d.app, versionCode).getAbsolutePath(), archive);
    }

    /** The platform runs the service the app started (an IntentService handles its intent). */
    void runDownloadService() {
        // Robolectric only records started services; the next one must be DownloadService, and the
        // assertion message shows whatever was started instead.
        Intent started = shadowOf(d.app).getNextStartedService();
        assertTrue(String.valueOf(started), started != null && DownloadService.class.getName().equals(started.getComponent().getClassName()));
        // Builds the IntentService with the recorded intent and handles it synchronously, so the
        // download and the install step finish before the checks.
        Robolectric.buildIntentService(DownloadService.class, started).create().handleIntent();
    }

    /** The main screen offers the cloud's release; it is downloaded and handed to the installer. */
    @Test
    public void updateDownloadAndInstall() {
        byte[] apk = "release 1.7 archive".getBytes();
        String url = cloud.baseUrl() + cloud.putFile("smarthome-1.7.apk", apk);
        // The installed package and the archive both carry "0a0b0c", so the signature check
        // passes.
        shadowOf(d.app.getPackageManager()).getInternalMutablePackageInfo(d.app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
        archiveSignedBy("7", "0a0b0c");
        String phone = AppDriver.newUser(PWD);
        try {
            // Withdrawing in `finally` keeps the release from being offered to later sign-ins,
            // even when a step fails.
            cloud.publishRelease("7", "1.7", url, false);
            d.signIn(phone, PWD);
            d.waitForText("程序有更新");
            assertTrue(d.findText("更新版本：1.7") != null);
            d.click("立即下载");
            // Clicks through the extra prompt only when it appears.
            if (d.findText("仍然下载") != null) d.click("仍然下载");
            runDownloadService();
        } finally {
            cloud.withdrawRelease();
        }
        java.io.File file = UpdateUtils.getApkFile(d.app, "7");
        assertTrue(file.exists());
        // The saved file must hold exactly the bytes the cloud served.
        assertEquals(new String(apk), new String(readAll(file)));
        // The installer is asked for through ACTION_VIEW with the package-archive MIME type and a
        // URI ending in the saved file's name.
        Intent install = shadowOf(d.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith(file.getName()));
    }

    /** The update's install, a rule: an archive signed by someone else is deleted and never offered for install. */
    @Test
    public void foreignSignatureIsNotInstalled() {
        String url = cloud.baseUrl() + cloud.putFile("smarthome-1.8.apk", "other archive".getBytes());
        shadowOf(d.app.getPackageManager()).getInternalMutablePackageInfo(d.app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
        // The archive's "0d0e0f" differs from the installed "0a0b0c", so the check must fail.
        archiveSignedBy("8", "0d0e0f");
        String phone = AppDriver.newUser(PWD);
        try {
            cloud.publishRelease("8", "1.8", url, false);
            d.signIn(phone, PWD);
            d.click("立即下载");
            if (d.findText("仍然下载") != null) d.click("仍然下载");
            runDownloadService();
        } finally {
            cloud.withdrawRelease();
        }
        // After the mismatch the file must be gone and no activity started, so the installer never
        // sees the archive.
        assertFalse(UpdateUtils.getApkFile(d.app, "8").exists());
        assertNull(shadowOf(d.app).getNextStartedActivity());
    }

    static byte[] readAll(java.io.File f) {
        try {
            return java.nio.file.Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The scenes tab shows the weather of the city where the phone is. */
    @Test
    public void weatherOnScenesTab() throws Exception {
        // Whole degrees are shown as they are.
        scenesTabShowsWeather(27, "27");
    }

    /** The weather service reports temperatures with fractions; the tab shows them rounded. */
    @Test
    public void weatherWithFractionOnScenesTab() throws Exception {
        // 26.6 rounds up to 27.
        scenesTabShowsWeather(26.6, "27");
    }

    /** Shenzhen has the given temperature and 68% humidity; the phone there opens the scenes tab. */
    void scenesTabShowsWeather(double celsius, String shownTemp) throws Exception {
        // The cloud answers for that city with the given temperature, 68 percent humidity, and the
        // weather's main type and Chinese description.
        cloud.setWeather("Shenzhen", celsius, 68, "Clouds", "多云");
        // Makes the coordinates fed below resolve to that city and district.
        com.amap.api.location.AMapLocationClient.putPlace(22.54, 113.93, "深圳市", "南山区");
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.click("场景");
        // The phone is in Shenzhen: its location service reports the fix to the location client,
        // which the app keeps for the process (here: the one the first app of this test run made).
        Object client = field(LocationHelper.getInstance(), "client");
        android.location.LocationManager lm = (android.location.LocationManager) field(client, "locationManager");
        // A GPS fix at the same coordinates `putPlace` registered.
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.93);
        fix.setTime(System.currentTimeMillis());
        // Sends the fix again on every poll and idles 300 ms each time, because the app may start
        // listening only after the tab opens. It stops once the temperature view shows the
        // expected text.
        d.waitFor("location requested", () -> {
            shadowOf(lm).simulateLocation(fix);
            d.idle(300);
            return shownTemp.equals(((android.widget.TextView) d.current().findViewById(R.id.tempTv)).getText().toString());
        });
        // Humidity 68 is shown as "68 湿度".
        assertEquals("68 湿度", ((android.widget.TextView) d.current().findViewById(R.id.humTv)).getText().toString());
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field declared in a
     * superclass throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
