/*
 * Robolectric tests that drive the app's camera screens for TUTK, EZVIZ and Yoosee cameras through
 * taps, typing, menus and touches. They then check the outcome in the IpcSim, EzvizSim and
 * YooseeSim state, in the cloud records, and in files, toasts and notifications. Before each test,
 * setUpPhone prepares mounted external storage, ARM ABIs and the storage permission. The blocking
 * sleep shadow, registered for the whole class, makes SystemClock.sleep cost real time. A typical
 * test puts a device online, binds it to a new user with userWithCamera or userWithEzvizCamera,
 * and opens it with openCamera or watchEzviz. It waits for the picture with tutkPicture or
 * yooseePicture, then acts through the helpers menu, clickItem, press and scan, which all end by
 * settling the main looper.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.myscene.ThirdDeviceCallActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.AddZoneActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.BindCameraAndConfigNetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoHistoryActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoPlayActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.VideoSetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.HowResetActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.WifiListActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.iotc.ui.CameraFragment;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.YooseeManager;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseePlaybackActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeVideoFragment;
import com.p2p.core.YooseeSim;
import com.tutk.IOTC.IpcSim;
import com.videogo.openapi.EzvizSim;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brirebex.smarthome.wifiapp.smartcamera.util.MediaFiles;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.CameraPlayFragment;
import com.brirebex.smarthome.wifiapp.thirdpartdevice.bind.DeviceBindThirdpartActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsLocalStore;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui.YsPlayCallbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.time.Duration;

/** Cameras, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraJobsTest.BlockingSleepClock.class)
public class CameraJobsTest extends JobsTestBase {
    /**
     * The phone's SystemClock.sleep blocks the thread that calls it; Robolectric's returns at once,
     * which takes away the waits the TUTK player keeps between pausing and showing again.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class BlockingSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            // A negative millis makes Thread.sleep throw IllegalArgumentException, which is not
            // caught here, so it reaches the caller of SystemClock.sleep.
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller can still see the interruption;
                // the sleep then simply ends early instead of throwing.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * JUnit runs this before every test method, so each test starts from the same storage state,
     * ABI list and granted permission, whatever the previous test changed.
     */
    @Before
    public void setUpPhone() {
        // The phone: an SD card with 400 MB free, an ARM processor (the EZVIZ SDK is left out on x86 phones).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The three counts are total, free and available blocks. With ShadowStatFs's 4096-byte
        // block size, 100000 × 4096 = 409,600,000 bytes are free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // Listed in preference order, 64-bit first; Build.SUPPORTED_ABIS reports this array to the
        // app.
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "armeabi-v7a"});
        // Granted before: a screen that asks twice gets the second request refused while the first is open.
        shadowOf(d.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A user with one camera of the UUIDA type and serial, its view password set; returns the phone. */
    String userWithCamera(String type, String serial, String name, String viewPwd) {
        // Every test user shares the password PWD, which signIn and logIn are later given as well.
        String phone = AppDriver.newUser(PWD);
        // The cloud UUID is the type prefix followed directly by the serial, e.g. "ATARW4A1" +
        // "TUTK456789012345AAAA". The returned feed id is what the credentials and later cloud
        // lookups key on.
        long feed = cloud.addDevice(phone, type + serial, 0, name);
        // The account name is fixed at "admin"; only the view password varies per test. It must
        // match the password the IpcSim or YooseeSim device was put online with, or the connection
        // is not expected to succeed.
        cloud.setDirectCredentials(feed, "admin", viewPwd);
        return phone;
    }

    /** A user with the EZVIZ camera "门口萤石" online, in the account's EZVIZ service; returns the phone. */
    String userWithEzvizCamera(String serial) {
        // The device comes online with "ABCDEF" before it is bound; ezvizPlaybackAsksVerifyCode
        // later types this same string as the verify code.
        EzvizSim.deviceOnline(serial, "ABCDEF");
        // "ATARW4A2" is the prefix the EZVIZ tests bind with; bindEzvizCameraFromQrCode expects
        // the same prefix on a camera bound from a QR code.
        String phone = userWithCamera("ATARW4A2", serial, "门口萤石", "");
        // The EZVIZ service is opened before ezvizAccountOf is read for the account addition.
        // ezvizReopenedAfterMissing repeats these steps but leaves out addToAccount, to get a
        // camera that the account lacks.
        cloud.openEzvizService(phone);
        EzvizSim.addToAccount(serial, cloud.ezvizAccountOf(phone));
        return phone;
    }

    /** The user opens the EZVIZ camera "门口萤石" and waits for its live video. */
    VideoPlayActivity watchEzviz(String phone) {
        // openCamera already signs in, so this helper must not follow another sign-in in the same
        // test.
        VideoPlayActivity a = openCamera(phone, "门口萤石");
        // The cast throws ClassCastException if the player screen put a different player fragment
        // into R.id.content.
        CameraPlayFragment f = (CameraPlayFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        // isReady is polled through a method reference, so each check reads the fragment's current
        // state.
        d.waitFor("the live video", f::isReady);
        return a;
    }

    /** Logs in and taps the camera in the device list. */
    VideoPlayActivity openCamera(String phone, String name) {
        // The camera is found by its display name in the "设备" tab; two devices with the same name
        // would make the tap ambiguous.
        d.signIn(phone, PWD);
        d.click("设备");
        d.click(name);
        // The activity returned is the one the remaining steps act on, through menus and fragment
        // lookups.
        return d.waitForActivity(VideoPlayActivity.class);
    }

    /** TUTK live view connects with the view password; PTZ, presets, snapshot and recording reach the camera. */
    @Test
    public void tutkLiveView() {
        // System.nanoTime() % 10^12 keeps at most twelve digits, e.g. 5123456789012345 gives
        // "TUTK456789012345AAAA", so tests in one run get different UIDs in practice.
        String uid = "TUTK" + System.nanoTime() % 1000000000000L + "AAAA";
        // "888888" is the same view password handed to the cloud on the next line, so the player's
        // login with the cloud credentials is expected to match.
        IpcSim.deviceOnline(uid, "888888");
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888"), "客厅摄像机");
        CameraFragment f = tutkPicture(a);

        // One press to the right is expected to leave the pan at 1.
        press(R.id.direction_right_btn);
        d.waitFor("the camera turns right", () -> IpcSim.setting(uid, "pan") == 1);
        d.click("预置点");
        d.waitForText("预置点1");
        // The long press on the first preset button stores the current position, pan 1, as preset
        // 1.
        d.find(R.id.addBtn1).performLongClick();
        // Two left presses move the pan 1 → 0 → -1, so the position now differs from the stored
        // preset and recalling it is observable.
        press(R.id.direction_left_btn);
        press(R.id.direction_left_btn);
        d.waitFor("the camera turns left", () -> IpcSim.setting(uid, "pan") == -1);
        d.click("预置点1");
        d.waitFor("back at preset 1", () -> IpcSim.setting(uid, "pan") == 1);

        // capturePath is read straight from the fragment's field; it stays null until a snapshot
        // has been taken, so the wait checks for null before building the File.
        d.click("拍照");
        d.waitFor("a snapshot file", () -> f.capturePath != null && new File(f.capturePath).exists());
        // TUTK snapshots go into the per-UID capture directory of MediaFiles, which
        // localSnapshotsAndRecordings later counts files in.
        assertEquals(MediaFiles.getCaptureDir(uid), new File(f.capturePath).getParentFile());

        d.click("录像");
        d.waitFor("recording", () -> f.recording);
        // The "开始录像" toast is checked right after recording starts, before any other toast can
        // replace it.
        assertEquals("开始录像", d.toast());
        // Seven seconds of main-looper time pass between start and stop, so the recording has some
        // length before it is stopped and saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        d.click("录像");
        // Both conditions must hold together: recording has ended and the latest toast begins with
        // "录像成功"; recordPath is only read once they do.
        d.waitFor("the recording saved", () -> !f.recording && d.toast().startsWith("录像成功"));
        assertTrue(new File(f.recordPath).exists());
    }

    /** Three cameras' states are checked again at each pull of the list; the checks give their io threads back. */
    @Test
    public void cameraChecksGiveBackThreads() {
        String phone = AppDriver.newUser(PWD);
        for (String name : new String[]{"客厅摄像机", "卧室摄像机", "门口摄像机"}) {
            // The three cameras are bound in the cloud only, with no IpcSim.deviceOnline call, so
            // the state checks run against devices that were never put online.
            cloud.addDevice(phone, "ATARW4A1TUTK" + System.nanoTime() % 1000000000000L + "AAAA", 0, name);
        }
        d.signIn(phone, PWD);
        d.click("设备");
        // The baseline is taken three seconds after the list opens, so the threads of the first
        // round of checks are already counted in it.
        d.idle(3000);
        // The supplier recounts live threads at each call; threads whose names start with
        // "RxIoScheduler" belong to RxJava's io scheduler.
        java.util.function.LongSupplier ioThreads = () -> Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("RxIoScheduler")).count();
        long before = ioThreads.getAsLong();
        // Six pulls on three cameras make up to 18 checks. If each check kept its thread, the
        // count would rise by up to 18, well past the bound of fewer than 10.
        for (int i = 0; i < 6; i++) {
            MainTabsJobsTest.pullDown(d, d.find(R.id.swipeRefreshLayout));
            d.idle(2000);
        }
        long held = ioThreads.getAsLong() - before;
        assertTrue("io threads held after six checks: " + held, held < 10);
    }

    /** EZVIZ live view plays the account's camera; PTZ, talk, snapshot and recording. */
    @Test
    public void ezvizLiveView() {
        // "C" plus at most eight digits of nanoTime, for an EZVIZ serial unlikely to repeat within
        // a run.
        String serial = "C" + System.nanoTime() % 100000000L;
        String phone = userWithEzvizCamera(serial);
        VideoPlayActivity a = openCamera(phone, "门口萤石");
        // The same lookup and wait as watchEzviz; f is kept because its speaking and recording
        // fields are read later.
        CameraPlayFragment f = (CameraPlayFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        d.waitFor("the live video", f::isReady);

        press(R.id.direction_right_btn);
        // EzvizSim reports its state as strings, so the pan is compared with "1" rather than the
        // number 1.
        d.waitFor("the camera turns right", () -> "1".equals(EzvizSim.state(serial, "pan")));
        d.click("预置点");
        d.waitForText("预置点2");
        d.find(R.id.addBtn2).performLongClick();
        // The preset counts as stored once the local store holds index 1 for serial and preset 2.
        d.waitFor("preset 2 stored in the cloud", () -> YsLocalStore.getInstance().getPreCodeIndex(serial, 2) == 1);
        d.click("预置点3"); // never stored: the cloud knows no such preset
        d.waitFor("the cloud's answer", () -> "预置点不存在".equals(d.toast()));
        d.click("预置点"); // the preset bar hides, the direction pad shows whole again
        d.waitFor("the direction pad", () -> d.find(R.id.direction_right_btn) != null);
        // A further right press moves the pan from 1 to 2, away from preset 2, so the recall that
        // follows is observable.
        press(R.id.direction_right_btn);
        d.waitFor("the camera turns further", () -> "2".equals(EzvizSim.state(serial, "pan")));
        // Toasts are cleared so that the null check after the recall sees only toasts raised by
        // recalling preset 2.
        ShadowToast.reset();
        d.click("预置点");
        d.click("预置点2");
        d.waitFor("the camera back at preset 2", () -> "1".equals(EzvizSim.state(serial, "pan")));
        // A successful recall is expected to raise no toast at all.
        assertEquals(null, d.toast());
        d.click("对讲");
        d.waitFor("talking", () -> f.speaking);
        d.click("拍照");
        d.waitFor("the snapshot saved", () -> d.toast() != null && d.toast().startsWith("抓拍成功"));
        // The toast carries the file path right after the four-character prefix "抓拍成功"; substring
        // strips exactly those four characters.
        String shot = d.toast().substring("抓拍成功".length());
        assertTrue(new File(shot).length() > 0);
        d.click("录像");
        d.waitFor("recording", () -> f.recording);
        d.click("录像");
        d.waitFor("the recording saved", () -> !f.recording && d.toast() != null && d.toast().startsWith("录像成功"));
    }

    /** An EZVIZ camera missing from the account, once added, plays on the next opening; the closed page hears nothing of it. */
    @Test
    public void ezvizReopenedAfterMissing() {
        String serial = "C" + System.nanoTime() % 100000000L;
        EzvizSim.deviceOnline(serial, "ABCDEF");
        String phone = userWithCamera("ATARW4A2", serial, "门口萤石", "");
        cloud.openEzvizService(phone);
        openCamera(phone, "门口萤石");
        // This toast is the only signal that the account lacks the camera; no player state is
        // checked here.
        d.waitFor("the camera not found", () -> "当前设备已被终端删除,请解除绑定".equals(d.toast()));
        // A reference to the first page's snapshot button is kept, so its state can still be read
        // after that page is closed.
        View closedSnapshot = d.find(R.id.snapt_img_icon);
        d.back();
        d.waitForActivity(MainActivity.class);
        // The camera joins the account only after the user has left the player, so only a fresh
        // opening can pick it up.
        EzvizSim.addToAccount(serial, cloud.ezvizAccountOf(phone));
        d.click("门口萤石");
        VideoPlayActivity a = d.waitForActivity(VideoPlayActivity.class);
        CameraPlayFragment f = (CameraPlayFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        d.waitFor("the live video", f::isReady);
        // Half a second of idling lets late callbacks reach both pages before their buttons are
        // compared.
        d.idle(500);
        assertTrue(d.find(R.id.snapt_img_icon).isEnabled());
        // The old page's button must stay disabled even though the camera now plays on the new
        // page.
        assertTrue("the closed page's controls stay off", !closedSnapshot.isEnabled());
    }

    /** Yoosee live view calls the device; arming, presets, talk and snapshot reach it. */
    @Test
    public void yooseeLiveView() {
        // For a non-negative nanoTime the id runs from 7000000 to 7999999, a seven-digit number.
        String id = String.valueOf(7000000 + System.nanoTime() % 1000000L);
        YooseeSim.deviceOnline(id, "123456");
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A4", id, "卧室摄像机", "123456"), "卧室摄像机");
        // yooseePicture blocks until the picture shows; the returned fragment's speaking field is
        // checked later.
        YooseeVideoFragment f = yooseePicture(a);

        d.click(R.id.alarmIv);
        d.waitFor("armed", () -> "1".equals(YooseeSim.state(id, "defence")));
        d.click("预置点");
        d.waitForText("预置点3");
        d.find(R.id.addBtn3).performLongClick();
        // Positions are counted from zero here: preset 3 is expected to leave presetPosition "2"
        // and preset 1 "0".
        d.waitFor("preset 3 stored", () -> "2".equals(YooseeSim.state(id, "presetPosition")));
        d.find(R.id.addBtn1).performLongClick();
        d.waitFor("preset 1 stored", () -> "0".equals(YooseeSim.state(id, "presetPosition")));
        // A short tap on a stored preset turns the device to it, while a long press stores a
        // preset.
        d.click(R.id.addBtn3);
        d.waitFor("turned to preset 3", () -> "2".equals(YooseeSim.state(id, "presetPosition")));
        d.click(R.id.addBtn4);
        // A full second lets any device answer arrive before the position is checked, since a tap
        // on an empty preset gives no state change to wait for.
        d.idle(1000);
        assertEquals("preset 4 was never stored: the device stays", "2", YooseeSim.state(id, "presetPosition"));
        d.click("对讲");
        d.waitFor("talking", () -> f.speaking);
        d.click("拍照");
        d.waitFor("the snapshot saved", () -> d.toast() != null && d.toast().startsWith("抓拍成功"));
        File shot = new File(d.toast().substring("抓拍成功".length()));
        assertTrue(shot.length() > 0);
        // Yoosee snapshots go into their own per-id directory, not the TUTK capture directory.
        assertEquals(MediaFiles.getYooseeCaptureDir(id), shot.getParentFile());
    }

    /** The camera menu renames (an empty name is refused), shows the details, opens zone and Wi-Fi set-up, and deletes. */
    @Test
    public void cameraMenu() {
        String uid = "MENU" + System.nanoTime() % 1000000000000L + "AAAA";
        IpcSim.deviceOnline(uid, "888888");
        String phone = userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888");
        // The user has exactly one device, so the first feed id is this camera's.
        long feed = cloud.feedIdsOf(phone).get(0);
        VideoPlayActivity a = openCamera(phone, "客厅摄像机");
        // menuItem returns null both for a missing and for a hidden item, so this only proves the
        // item is not shown.
        assertEquals(null, menuItem(a, "查看管理员"));

        menu(a, "重命名");
        // Confirming with the field left empty must leave the dialog open with an error on the
        // TextInputLayout.
        d.click("确定");
        assertTrue(d.find(R.id.textInputIL) != null && ((TextInputLayout) d.find(R.id.textInputIL)).getError() != null);
        d.type(R.id.editText, "书房摄像机");
        d.click("确定");
        d.waitFor("the cloud's new name", () -> "书房摄像机".equals(cloud.deviceNameOf(phone, feed)));
        // contentEquals is used because getTitle returns a CharSequence, which may not be a
        // String.
        d.waitFor("the new title", () -> "书房摄像机".contentEquals(a.getTitle()));

        menu(a, "设备详情");
        // The details show the full UUID, which is the type prefix joined to the UID, as bound by
        // userWithCamera.
        d.waitForText("ATARW4A1" + uid);
        d.click("确定");

        menu(a, "添加分类");
        d.waitForActivity(AddZoneActivity.class);
        d.back();
        menu(a, "配置网络");
        d.waitForActivity(BindCameraAndConfigNetActivity.class);
        d.back();

        menu(a, "删除");
        d.click("确定");
        // Unbinding is checked in the cloud first; the player is only required to close after
        // that.
        d.waitFor("unbound", () -> cloud.feedIdsOf(phone).isEmpty());
        d.waitFor("the player closes", () -> !(d.current() instanceof VideoPlayActivity));
    }

    /** Snapshots and a recording show in the camera's gallery; a long press deletes one. */
    @Test
    public void localSnapshotsAndRecordings() {
        String uid = "GALL" + System.nanoTime() % 1000000000000L + "AAAA";
        IpcSim.deviceOnline(uid, "888888");
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888"), "客厅摄像机");
        CameraFragment f = tutkPicture(a);
        d.click("拍照");
        d.waitFor("a snapshot", () -> f.capturePath != null);
        d.click("录像");
        d.waitFor("recording", () -> f.recording);
        // As in tutkLiveView, seven seconds of looper time give the recording some length before
        // it is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        d.click("录像");
        d.waitFor("the recording saved", () -> !f.recording);

        menu(a, "事件记录");
        d.waitForActivity(VideoHistoryActivity.class);
        // listed returns -1 until the list and its adapter exist, so the wait keeps polling rather
        // than failing on a missing view.
        d.waitFor("one photo", () -> listed() == 1);
        // "视频" switches the gallery to recordings; the single recording made above should be
        // listed there.
        d.click("视频");
        d.waitFor("the recording listed", () -> listed() == 1);
        d.back();

        d.idle(1100); // file names go by the second, and the frame count is a tick old
        // The frame rate is checked again because returning from the gallery resumes the player.
        d.waitFor("the picture again", () -> f.isReady() && f.getMonitor().getCamera().getRecvFrmPreSec() > 0);
        d.click("拍照");
        // Counting files on disk confirms the second snapshot got its own name instead of
        // overwriting the first.
        d.waitFor("a second snapshot", () -> MediaFiles.getCaptureDir(uid).listFiles().length == 2);
        menu(a, "事件记录");
        d.waitForActivity(VideoHistoryActivity.class);
        d.waitFor("two photos", () -> listed() == 2);
        RecyclerView photos = d.find(R.id.recyclerView);
        // getChildAt(0) only has a row because listed() just measured and laid out the list.
        photos.getChildAt(0).performLongClick();
        d.waitForText("确定要删除吗？");
        d.click("确定");
        d.waitFor("one photo left", () -> listed() == 1);
        // The deletion must also remove the file on disk, not just the row.
        assertEquals(1, MediaFiles.getCaptureDir(uid).listFiles().length);
    }

    /** EZVIZ cloud playback lists the day's records and plays one. */
    @Test
    public void ezvizPlayback() {
        String serial = "C" + System.nanoTime() % 100000000L;
        String phone = userWithEzvizCamera(serial);
        long now = System.currentTimeMillis();
        // The cloud storage starts 86,400,000 ms, one day, before now.
        cloud.openEzvizCloudStorage(serial, now - 86400_000L, 30);
        // The records start one hour (3,600,000 ms) and half an hour (1,800,000 ms) ago; the list
        // shows them as HH:mm in the default locale, which is why the labels below use that
        // format.
        cloud.addEzvizCloudRecord(serial, now - 3600_000L, 30);
        cloud.addEzvizCloudRecord(serial, now - 1800_000L, 60);
        VideoPlayActivity a = watchEzviz(phone);
        menu(a, "云录像");
        d.waitForActivity(YsPlayCallbackActivity.class);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        d.waitForText(hm.format(new Date(now - 3600_000L)));
        // loadingTV is on screen before a record is chosen; its disappearance after the tap is
        // what counts as playing.
        assertTrue(d.find(R.id.loadingTV) != null);
        d.click(hm.format(new Date(now - 1800_000L)));
        d.waitFor("the record playing", () -> d.find(R.id.loadingTV) == null);
    }

    /** A cloud record of a camera that was encrypted meanwhile asks for the verify code; with it the record plays. */
    @Test
    public void ezvizPlaybackAsksVerifyCode() {
        String serial = "C" + System.nanoTime() % 100000000L;
        String phone = userWithEzvizCamera(serial);
        long now = System.currentTimeMillis();
        cloud.openEzvizCloudStorage(serial, now - 86400_000L, 30);
        cloud.addEzvizCloudRecord(serial, now - 1800_000L, 60);
        VideoPlayActivity a = watchEzviz(phone);
        // The camera is encrypted only after live view has started, so the record's playback must
        // ask for the code instead of the live view.
        EzvizSim.encrypt(serial);
        menu(a, "云录像");
        d.waitForActivity(YsPlayCallbackActivity.class);
        String record = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(now - 1800_000L));
        d.click(record);
        d.waitFor("the verify code asked", () -> d.dialog() != null && d.find(R.id.editText) != null);
        // "ABCDEF" is the code the device was put online with in userWithEzvizCamera.
        d.type(R.id.editText, "ABCDEF");
        d.click("确定");
        // After the code is entered the same record is tapped again; the first tap only produced
        // the dialog.
        d.click(record);
        d.waitFor("the record playing", () -> d.find(R.id.loadingTV) == null);
    }

    /** Yoosee SD-card playback lists the card's recordings and plays one. */
    @Test
    public void yooseePlayback() {
        String id = String.valueOf(7000000 + System.nanoTime() % 1000000L);
        YooseeSim.deviceOnline(id, "123456");
        // Recording names follow yyyyMMdd_HHmmss with Locale.US, so digits and separators do not
        // depend on the default locale.
        SimpleDateFormat name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        // The older file is two hours (7,200,000 ms) old and the newer one hour (3,600,000 ms)
        // old.
        String older = name.format(new Date(System.currentTimeMillis() - 7200_000L)) + "_ab.av";
        String newer = name.format(new Date(System.currentTimeMillis() - 3600_000L)) + "_cd.av";
        // The 40 and 20 given here match the durations the player is expected to show, "00:00:40"
        // and "00:00:20".
        YooseeSim.deviceRecorded(id, "disc1/" + older, 40);
        YooseeSim.deviceRecorded(id, "disc1/" + newer, 20);
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A4", id, "卧室摄像机", "123456"), "卧室摄像机");
        YooseeVideoFragment f = yooseePicture(a);
        menu(a, "历史录像");
        d.waitForText(older);
        d.click(newer);
        d.waitForActivity(YooseePlaybackActivity.class);
        // "00:00:20" is the newer file's length; "00:00:02" shows playback has advanced two
        // seconds.
        d.waitForText("00:00:20");
        d.waitForText("00:00:02");
        d.click(R.id.playingIv); // pause
        d.idle(300);
        // The visible texts are captured as one string, so any change, such as a moving time
        // label, makes the later comparison fail.
        String at = d.texts().toString();
        d.idle(1500);
        assertEquals(at, d.texts().toString());
        // After this tap the test expects the 40-second recording, the older one, with its length
        // shown.
        d.click(R.id.playingPreIv);
        d.waitForText("00:00:40");
    }

    /** TUTK settings reach the camera and are kept per camera; formatting the card frees it. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void tutkSettings() {
        String uid = "SETS" + System.nanoTime() % 1000000000000L + "AAAA";
        IpcSim.deviceOnline(uid, "888888");
        // With 192 recorded on the card, the expected free space is 8192 − 192 = 8000, as the
        // settings screen shows.
        IpcSim.deviceRecorded(uid, 192);
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888"), "客厅摄像机");
        CameraFragment f = tutkPicture(a);
        menu(a, "设置");
        d.waitForText("可用空间8000MB，总空间8192MB");
        d.waitForText("高清");
        clickItem("视频质量");
        clickItem("流畅");
        clickItem("画面旋转");
        clickItem("垂直翻转");
        clickItem("环境模式");
        clickItem("60Hz");
        clickItem("移动侦测"); // detection and recording are off on a new camera: both lists wait for them
        clickItem("移动侦测灵敏度");
        clickItem("高");
        clickItem("录像");
        clickItem("录像模式");
        clickItem("有人时录像");
        // One wait checks all five settings at once. Each value is the device-side code the chosen
        // option is expected to map to, e.g. 5 for "流畅" and 75 for "高".
        d.waitFor("the camera's settings", () -> IpcSim.setting(uid, "quality") == 5 && IpcSim.setting(uid, "videoMode") == 1
                && IpcSim.setting(uid, "envMode") == 1 && IpcSim.setting(uid, "sensitivity") == 75 && IpcSim.setting(uid, "recordType") == 2);
        // The preferences file is named after the UID, so a second camera would keep its own
        // quality setting.
        assertEquals("5", d.app.getSharedPreferences("iotc_set_" + uid, 0).getString("video_quality_pref", null));
        d.waitForText("视频模式: 垂直翻转");
        d.waitForText("录像模式: 有人时录像");
        clickItem("格式化SD卡");
        d.click("确认格式化");
        d.waitFor("formatted", () -> "格式化成功".equals(d.toast()));
        // After formatting, the free space equals the full 8192 again.
        assertEquals(8192, IpcSim.setting(uid, "sdFree"));
    }

    /** The TUTK camera moves to another Wi-Fi network it sees (an empty password is refused). */
    @Test
    public void tutkCameraWifi() {
        String uid = "WIFI" + System.nanoTime() % 1000000000000L + "AAAA";
        IpcSim.deviceOnline(uid, "888888");
        // The arguments give the current network and its password, followed by the networks the
        // camera sees; "HomeNet" is both connected and listed.
        IpcSim.networks(uid, "HomeNet", "home1234", "HomeNet", "Office", "Guest");
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888"), "客厅摄像机");
        CameraFragment f = tutkPicture(a);
        menu(a, "设置");
        d.waitForText("当前已连接到“HomeNet”，点击更改");
        clickItem("Wi-Fi设置");
        d.waitForActivity(WifiListActivity.class);
        d.waitForText("Guest");
        d.click("Office");
        // The confirm is tapped before any password is typed, to trigger the refusal toast.
        d.click(R.id.confirmBtn);
        assertEquals("请输入Wi-Fi密码", d.toast());
        d.type(R.id.passwordEt, "office123");
        d.click(R.id.confirmBtn);
        d.waitFor("the camera on Office", () -> "Office/office123".equals(IpcSim.wifi(uid)));
        // Right after the switch the list still checks HomeNet, since the camera has not been
        // asked again yet.
        assertTrue(checked("HomeNet") && !checked("Office"));
        d.waitFor("Office checked", () -> { // the camera is asked again 30 s after its answer
            // Each poll advances the main looper by 31 s, one second past the 30-second re-ask, so
            // a single poll can reach the next answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            return checked("Office") && !checked("HomeNet");
        });
    }

    /** The view password changes on the camera and in the cloud (a wrong old password is refused); reset help opens. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void viewingPasswordChange() {
        String uid = "PWDS" + System.nanoTime() % 1000000000000L + "AAAA";
        IpcSim.deviceOnline(uid, "888888");
        String phone = userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888");
        long feed = cloud.feedIdsOf(phone).get(0);
        VideoPlayActivity a = openCamera(phone, "客厅摄像机");
        CameraFragment f = tutkPicture(a);
        menu(a, "设置");
        clickItem("修改密码");
        // The reset help is opened and left before typing, so the typing happens back on the
        // password form.
        d.click(R.id.forget_password_btn);
        d.waitForActivity(HowResetActivity.class);
        d.back();
        // "111111" is not the camera's view password "888888", so the first confirm must set an
        // error on the old-password field.
        d.type(R.id.editText, "111111");
        d.type(R.id.password_editText, "abc123456");
        d.type(R.id.password_confirm_editText, "abc123456");
        d.click(R.id.password_confirm_btn);
        assertEquals("密码错误", ((EditText) d.find(R.id.editText)).getError());
        d.type(R.id.editText, "888888");
        d.click(R.id.password_confirm_btn);
        // The camera gets the new password first; the cloud's copy is awaited separately.
        d.waitFor("the new password on the camera", () -> "abc123456".equals(IpcSim.password(uid)));
        d.waitFor("and in the cloud", () -> "abc123456".equals(cloud.directPasswordOf(feed)));
        d.waitFor("the settings close", () -> !(d.current() instanceof VideoSetActivity));
    }

    /** EZVIZ settings arm the camera, flip it and switch its voice prompt; cloud storage and version show, the upgraded one too. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void ezvizSettings() {
        String serial = "C" + System.nanoTime() % 100000000L;
        String phone = userWithEzvizCamera(serial);
        cloud.openEzvizCloudStorage(serial, 30);
        // The first string is the installed firmware and the second the one an upgrade brings; the
        // settings show the installed one until EzvizSim.upgrade.
        EzvizSim.setFirmware(serial, "V5.2.4 build 180101", "V5.3.0 build 190101");
        VideoPlayActivity a = watchEzviz(phone);
        menu(a, "设置");
        d.waitForText("云存储正常使用");
        d.waitForText("V5.2.4 build 180101");
        clickItem("移动侦测");
        d.waitFor("armed", () -> "1".equals(EzvizSim.state(serial, "defence")));
        // The toast is checked as soon as the state changes, before the next action can replace
        // it.
        assertEquals("布防成功", d.toast());
        clickItem("画面翻转");
        d.waitFor("flipped", () -> "1".equals(EzvizSim.state(serial, "flipped")));
        // The voice-prompt row is tapped only once it is enabled, because taps on a disabled row
        // are ignored.
        d.waitFor("the voice prompt setting", () -> d.findText("设备提示音").isEnabled());
        clickItem("设备提示音");
        d.waitFor("the voice prompt switched", () -> "设置设备提示音成功".equals(d.toast()));
        // Toasts are cleared so that only the version tap can produce the one checked next.
        ShadowToast.reset();
        clickItem("设备版本");
        assertEquals(null, d.toast()); // a newer version: no "no upgrade needed"
        EzvizSim.upgrade(serial);
        // Leaving and reopening the settings makes the screen load the version again, now the
        // upgraded one.
        d.back();
        menu(a, "设置");
        d.waitForText("V5.3.0 build 190101");
        clickItem("设备版本");
        assertEquals("不需要升级", d.toast());
    }

    /** Yoosee device info shows the firmware; the time zone and the clock are set on the camera. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void yooseeInfoAndTime() {
        String id = String.valueOf(7000000 + System.nanoTime() % 1000000L);
        YooseeSim.deviceOnline(id, "123456");
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A4", id, "卧室摄像机", "123456"), "卧室摄像机");
        YooseeVideoFragment f = yooseePicture(a);
        menu(a, "设置");
        // The firmware line shows once the device's settings have loaded; the tests wait for it
        // before tapping any row.
        d.waitForText("固件版本号： 13.0.1");
        clickItem("设备信息");
        d.waitForText("13.0.1");
        d.waitForText("卧室摄像机");
        d.back();
        clickItem("时间与时区");
        d.waitForText("UTC+08:00");
        d.click(R.id.timeZoneLL);
        // The item text contains two tab characters, so it must match the row's text exactly.
        clickItem("UTC+09:00\t\t东京，首尔");
        // The device records this zone as "20"; the wait compares that raw state.
        d.waitFor("the camera in UTC+9", () -> "20".equals(YooseeSim.state(id, "timeZone")));
        d.waitFor("the zone shown", () -> d.findText("UTC+09:00") != null && d.findText("UTC+08:00") == null);
        d.click(R.id.timeTv);
        ((DatePickerDialog) d.dialog()).updateDate(2025, 0, 15);
        d.click("OK");
        ((TimePickerDialog) d.dialog()).updateTime(8, 30);
        d.click("OK");
        // The device clock is read as now plus clockOffsetMillis and formatted to minutes, so the
        // check holds whatever minute the test runs in.
        d.waitFor("the camera's clock set", () -> "2025-01-15 08:30".equals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() + Long.parseLong(YooseeSim.state(id, "clockOffsetMillis"))))));
        d.waitFor("the new time shown", () -> "设置设备时间成功".equals(d.toast()) && d.findText("2025-01-15 08:30") != null);
    }

    /** Yoosee alarm settings push alarms to the account, switch the buzzer and motion detection. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void yooseeAlarmSettings() {
        String id = String.valueOf(7000000 + System.nanoTime() % 1000000L);
        YooseeSim.deviceOnline(id, "123456");
        String phone = userWithCamera("ATARW4A4", id, "卧室摄像机", "123456");
        VideoPlayActivity a = openCamera(phone, "卧室摄像机");
        YooseeVideoFragment f = yooseePicture(a);
        menu(a, "设置");
        d.waitForText("固件版本号： 13.0.1");
        clickItem("报警设置");
        d.waitForText("接收报警推送");
        d.click(R.id.isReceivePushSwitch);
        // The alarm targets must equal the user id held by YooseeManager; the null check keeps
        // equals from running before the id is set.
        d.waitFor("alarms pushed to the account", () -> YooseeManager.getInstance().getUserId() != null
                && YooseeManager.getInstance().getUserId().equals(YooseeSim.state(id, "alarmIds")));
        d.click(R.id.alarmVoiceOnTv);
        clickItem("鸣叫1分钟");
        d.waitFor("the buzzer on", () -> "1".equals(YooseeSim.state(id, "buzzer")));
        // "操作成功" is the device's answer to the buzzer change, checked only after the state itself
        // changed.
        d.waitFor("the device's answer", () -> "操作成功".equals(d.toast()));
        d.click(R.id.isMotionDetectSwitch);
        d.waitFor("motion detection off", () -> "0".equals(YooseeSim.state(id, "motion")));
        // With motion detection off, the sensitivity seekbar is expected not to be found.
        d.waitFor("the sensitivity hidden", () -> d.find(R.id.motionDectedStrengthSeekbar) == null);
    }

    /** Yoosee recording mode and period, card format, video format and flip reach the device. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void yooseeRecordAndVideoSettings() {
        String id = String.valueOf(7000000 + System.nanoTime() % 1000000L);
        YooseeSim.deviceOnline(id, "123456");
        // One recording on the card gives formatting something to empty; "[]" is the expected
        // empty file list.
        YooseeSim.deviceRecorded(id, "disc1/20240101_120000_ab.av", 30);
        VideoPlayActivity a = openCamera(userWithCamera("ATARW4A4", id, "卧室摄像机", "123456"), "卧室摄像机");
        YooseeVideoFragment f = yooseePicture(a);
        menu(a, "设置");
        d.waitForText("固件版本号： 13.0.1");
        clickItem("录像设置");
        d.click("定时录像");
        // Both the device state and the checked mark on the screen must show timed recording.
        d.waitFor("timed recording", () -> "2".equals(YooseeSim.state(id, "recordType")) && ((CheckedTextView) d.find(R.id.timeRecordCheckTv)).isChecked());
        d.click("0000-2359");
        d.click(R.id.btnSubmit);
        // The period option "0000-2359" is expected to be stored on the device as "00:00-00:00".
        d.waitFor("the recording period", () -> "00:00-00:00".equals(YooseeSim.state(id, "recordPlanTime")));
        d.waitFor("the device's answer", () -> "设置录像定时时间成功".equals(d.toast()));
        d.click("格式化SD卡");
        d.click("确定");
        d.waitFor("the card emptied", () -> "[]".equals(YooseeSim.state(id, "recordFiles")));
        d.waitFor("the device's answer", () -> "格式化sd卡成功".equals(d.toast()));
        d.back();
        clickItem("画面与声音");
        d.click("PAL"); // NTSC is format 0, PAL 1
        d.waitFor("PAL", () -> "1".equals(YooseeSim.state(id, "videoFormat")));
        d.click(R.id.vidoFlipCb);
        d.waitFor("the picture flipped", () -> "1".equals(YooseeSim.state(id, "imageReverse")));
    }

    /** A TUTK camera is put on the phone's Wi-Fi from the add guide, then bound by UID and view password. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void putCameraOnWifiAndBind() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        // The phone is reported on HomeNet before the guide opens, so the network page can read
        // the SSID.
        phoneOnWifi("HomeNet");
        d.click("设备");
        d.click(R.id.content);
        d.click("摄像机");
        d.click("网络摄像机 SXJ296");
        d.click(R.id.next_step);
        String uid = "BIND" + System.nanoTime() % 1000000000000L + "AAAA";
        // The typed UUID is the TUTK type prefix followed by the UID, the same form userWithCamera
        // binds.
        d.type(R.id.uuidET, "ATARW4A1" + uid);
        d.click("提交");
        d.waitForActivity(BindCameraAndConfigNetActivity.class);
        // The search dialog appears first, and leaving it leads to the network set-up instead of a
        // direct bind.
        d.waitFor("the search for the camera", () -> d.dialog() != null);
        d.dialog().onBackPressed(); // not on the network yet: set it up
        // Android hands a new receiver the sticky connectivity broadcast; Robolectric does not, so it is sent again.
        d.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        d.waitFor("the phone's network", () -> "HomeNet".equals(((EditText) d.find(R.id.ssidEt)).getText().toString()));
        // 20000 is passed to IpcSim.awaitSmartWifi together with the UID and "admin".
        IpcSim.awaitSmartWifi(uid, "admin", 20000); // the factory view password
        d.type(R.id.pwdEt, "home1234");
        d.click(R.id.startBtn);
        d.waitForActivity(DeviceBindThirdpartActivity.class);
        // The camera must have taken the phone's SSID and the typed password before the bind page
        // is used.
        assertEquals("HomeNet/home1234", IpcSim.wifi(uid));
        assertEquals(uid, ((EditText) d.find(R.id.snidEt)).getText().toString());
        // An empty view password is typed first, to get the "密码不能为空" refusal.
        d.type(R.id.viewPwdEt, "");
        d.click(R.id.deviceBindBt);
        assertEquals("密码不能为空", d.toast());
        d.type(R.id.viewPwdEt, "admin");
        d.click(R.id.deviceBindBt);
        // The bind is done once the user has exactly one feed and the success toast shows.
        d.waitFor("the camera bound", () -> cloud.feedIdsOf(phone).size() == 1 && "设备绑定成功".equals(d.toast()));
        long feed = cloud.feedIdsOf(phone).get(0);
        assertEquals("ATARW4A1" + uid, cloud.uuidOf(feed));
        assertEquals("admin", cloud.directPasswordOf(feed));
        d.waitForActivity(MainActivity.class);
    }

    /** An EZVIZ camera's QR code is scanned; the camera joins the EZVIZ account and is bound. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void bindEzvizCameraFromQrCode() throws Exception {
        String serial = "D" + System.nanoTime() % 100000000L;
        EzvizSim.deviceOnline(serial, "QWERTY");
        String phone = AppDriver.newUser(PWD);
        cloud.openEzvizService(phone);
        d.signIn(phone, PWD);
        d.click("设备");
        d.click(R.id.content);
        d.waitForActivity(AddDeviceActivity.class);
        d.click("扫描二维码添加设备");
        // The QR text is four fields split by carriage returns: a host, the serial, the verify
        // code and a model name.
        scan("ys7.com\r" + serial + "\rQWERTY\rCS-C2-21WPFR");
        d.waitForText("此设备[" + serial + "]已经连接wifi,是否继续配置网络");
        // "取消" declines setting up the network, which this flow answers by opening the bind page.
        d.click("取消"); // on the network already: bind it
        d.waitForActivity(DeviceBindThirdpartActivity.class);
        d.click(R.id.deviceBindBt);
        d.waitFor("the camera bound", () -> cloud.feedIdsOf(phone).size() == 1);
        assertEquals("ATARW4A2" + serial, cloud.uuidOf(cloud.feedIdsOf(phone).get(0)));
        assertEquals(cloud.ezvizAccountOf(phone), EzvizSim.state(serial, "owner"));
        // The verify code read from the QR code is kept in the local store under the serial.
        assertEquals("QWERTY", YsLocalStore.getInstance().getValue(serial));
    }

    /** The phone's camera, in the app's scanner, sees a QR code with the text; the scanner's result goes back to the screen that asked. */
    void scan(String text) throws Exception {
        CaptureActivity capture = d.waitForActivity(CaptureActivity.class);
        SurfaceView preview = capture.findViewById(R.id.previewSv);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied before iteration, so a callback that adds or removes callbacks
        // cannot break the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder); // the window shows the preview
        d.settle();
        // The private field "camera" is read by reflection; renaming it makes getDeclaredField
        // throw NoSuchFieldException, which is why the method declares throws Exception.
        java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(capture);
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square with the preview's height as its side, so it fits only
        // when the preview is at least as wide as it is tall.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 is a full-size luminance plane followed by an interleaved chroma plane half that
        // size, e.g. 640×480 gives 307,200 + 153,600 = 460,800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 0xFF makes every luminance byte white; only the luminance plane is drawn on below, so
        // the chroma bytes keep this fill.
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Dark modules become 0, black, at row y and column x of the luminance plane,
                // which holds width bytes per row.
                if (qr.get(x, y)) nv21[y * size.width + x] = 0;
            }
        }
        // The frame reaches the preview callback registered on the camera, as a real preview frame
        // would.
        shadowOf(camera).invokePreviewCallback(nv21);
        // The scanner finishing is taken as the sign that the code was read.
        d.waitFor("the code read", capture::isFinishing);
        d.settle(); // the scanner's result goes back to the caller
    }

    /** A TUTK event notifies and opens the player; a scene's camera push pops up the call; an EZVIZ alarm notifies and is stored. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void cameraAlarmAlerts() {
        String uid = "EVNT" + System.nanoTime() % 1000000000000L + "AAAA";
        IpcSim.deviceOnline(uid, "888888");
        String serial = "E" + System.nanoTime() % 100000000L;
        String phone = userWithCamera("ATARW4A1", uid, "客厅摄像机", "888888");
        long feed = cloud.feedIdsOf(phone).get(0);
        cloud.addDevice(phone, "ATARW4A2" + serial, 0, "门口萤石");
        d.firstStart();
        // The remember-password option is set before logging in, so that the later launch is
        // expected to log in by itself.
        d.click(R.id.userRemberPwdIv);
        d.logIn(phone, PWD);
        d.mainTabs();
        d.click("设备");
        d.click("客厅摄像机");
        VideoPlayActivity a = d.waitForActivity(VideoPlayActivity.class);
        CameraFragment f = (CameraFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        // Event notifications can only be switched on from settings once the camera is connected.
        d.waitFor("the channel", f::isReady); // the settings open only on a connected camera
        menu(a, "设置");
        clickItem("事件通知");
        // Killing and relaunching the app checks that the camera is watched from the device list
        // of a fresh start, not from the player.
        d.kill();
        d.launch(); // a later start: the app logs in and watches the cameras from the device list
        d.waitForActivity(MainActivity.class);
        d.waitFor("logged in", d.app::isLogin);
        d.mainTabs();
        d.click("设备");
        d.waitForText("客厅摄像机");

        NotificationManager nm = (NotificationManager) d.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each poll fires another event and idles 300 ms, since the watch may start only after the
        // list is shown.
        d.waitFor("the camera watched from the list", () -> {
            IpcSim.deviceEvent(uid, 1);
            d.idle(300);
            return shadowOf(nm).getNotification(3001) != null;
        });
        Notification event = shadowOf(nm).getNotification(3001);
        assertTrue(shadowOf(event).getContentText().toString().startsWith("新进事件"));
        // The pending intent's saved intent is started directly, as a tap on the notification
        // would start it.
        d.start(shadowOf(event.contentIntent).getSavedIntent()); // the user taps it
        d.waitForActivity(VideoPlayActivity.class);
        d.back();
        d.waitForActivity(MainActivity.class);

        // The scene action carries index 2, which the player must get as the "presentIndex" extra.
        cloud.cameraSceneAction(feed, 2, 0);
        d.waitForActivity(ThirdDeviceCallActivity.class);
        d.waitForText("客厅摄像机");
        d.click("查看");
        VideoPlayActivity shown = d.waitForActivity(VideoPlayActivity.class);
        // -9 is the default, so an absent extra fails the assertion instead of being read as 0.
        assertEquals(2, shown.getIntent().getIntExtra("presentIndex", -9));
        d.back();
        d.waitForActivity(MainActivity.class);

        cloud.ezvizAlarm(serial);
        List<List<MessageModel>> stored = new ArrayList<>();
        // Every list the query emits is collected; only the latest one is checked for the alarm.
        d.app.getMessageDao().queryMessages(phone).subscribe(stored::add);
        d.waitFor("the alarm stored", () -> !stored.isEmpty() && stored.get(stored.size() - 1).stream()
                .anyMatch(m -> m.deviceType == MessageModel.DEVICETYPE_YS_CAMERA && m.content.contains(serial)));
        // The EZVIZ alarm must also raise a notification whose title contains the serial.
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> String.valueOf(shadowOf(n).getContentTitle()).contains(serial)));
    }

    /** The phone is on this Wi-Fi network (as the system reports it). */
    void phoneOnWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo is both added as a network and set as the active one, so
        // either way of asking the ConnectivityManager reports Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(77), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) d.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // A sticky broadcast stays held after it is sent, so receivers registered later can still
        // get it; putCameraOnWifiAndBind sends one again after the network page opens.
        d.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Whether the Wi-Fi list row of the network shows the check of the one in use. */
    boolean checked(String ssid) {
        // When the text is not found, row starts as null and the method returns false.
        View row = d.findText(ssid);
        while (row != null && row.findViewById(R.id.choose_img) == null) row = (View) row.getParent();
        // The walk up stops at the first ancestor that holds a choose_img view; if none holds one,
        // the row counts as unchecked.
        return row != null && row.findViewById(R.id.choose_img).getVisibility() == View.VISIBLE;
    }

    /** The TUTK player of the screen once the camera's picture shows (frames arrive on the connected channel). */
    CameraFragment tutkPicture(VideoPlayActivity a) {
        CameraFragment f = (CameraFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        d.waitFor("the channel", f::isReady);
        // The fixed 1.5 s idle lets the stream restart happen before the frame rate is trusted.
        d.idle(1500); // the player restarts the stream once the camera took the quality
        // Frames per second above zero is taken as a visible picture, checked together with
        // isReady again.
        d.waitFor("the picture", () -> f.isReady() && f.getMonitor().getCamera().getRecvFrmPreSec() > 0);
        return f;
    }

    /** The Yoosee player of the screen once the camera's picture shows. */
    YooseeVideoFragment yooseePicture(VideoPlayActivity a) {
        YooseeVideoFragment f = (YooseeVideoFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        // The Yoosee picture counts as shown once the fragment is ready and its progress bar is
        // gone.
        d.waitFor("the picture", () -> f.isReady() && f.progressBar.getVisibility() == View.GONE);
        return f;
    }

    /** How many items the gallery tab on screen lists. */
    int listed() {
        RecyclerView list = d.find(R.id.recyclerView);
        if (list == null || list.getAdapter() == null) return -1;
        // Measuring and laying out at a fixed 1080×1500 px gives the RecyclerView child views,
        // which localSnapshotsAndRecordings then long-presses.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        // The count comes from the adapter, so rows that are not laid out still count.
        return list.getAdapter().getItemCount();
    }

    /** Taps the row of a list (a preference screen, a dialog's choices) that shows the text. */
    void clickItem(String text) {
        d.waitForText(text);
        View v = d.findText(text);
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        // Text found outside any list fails at once, with the text in the message.
        if (!(row.getParent() instanceof AbsListView)) throw new AssertionError("not in a list: " + text);
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item-click listener just as a tap on the row would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        d.settle();
    }

    /** The item of the screen's options menu with the title, as the overflow shows it; null when hidden. */
    static MenuItem menuItem(Activity a, String title) {
        // A fresh menu is built each time from the activity's own onCreateOptionsMenu and
        // onPrepareOptionsMenu, so visibility set while preparing counts; the menu on screen is
        // not touched.
        Menu m = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        for (int i = 0; i < m.size(); i++) {
            // The first item whose title matches wins; a hidden match gives null, as a missing one
            // does.
            if (title.contentEquals(m.getItem(i).getTitle())) return m.getItem(i).isVisible() ? m.getItem(i) : null;
        }
        return null;
    }

    /** Taps the item of the options menu. */
    void menu(Activity a, String title) {
        MenuItem item = menuItem(a, title);
        if (item == null) throw new AssertionError("no menu item " + title);
        // The chosen item goes straight to onOptionsItemSelected, without opening any overflow.
        a.onOptionsItemSelected(item);
        d.settle();
    }

    /** Touches the view down and up, as a finger on a direction key. */
    void press(int id) {
        View v = d.find(id);
        // The down event is at time 0 and the up at 50 ms, both at point (1,1). Both go through
        // dispatchTouchEvent, so touch listeners see the press as well as click handling.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        d.settle();
    }

    /** A user who turned location off still gets the EZVIZ live video once phone state is allowed. */
    @Test
    public void ezvizLiveViewWithoutLocation() {
        String serial = "C" + System.nanoTime() % 100000000L;
        String phone = userWithEzvizCamera(serial);
        d.signIn(phone, PWD);
        // The permissions are denied after signing in and before the camera is opened, so only the
        // player meets the denial.
        shadowOf(d.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        d.click("设备");
        d.click("门口萤石");
        VideoPlayActivity a = d.waitForActivity(VideoPlayActivity.class);
        // The fragment's type is checked before the cast, because the content may not hold the
        // EZVIZ player yet when polling starts.
        d.waitFor("the live video", () -> a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CameraPlayFragment
                && ((CameraPlayFragment) a.getSupportFragmentManager().findFragmentById(R.id.content)).isReady());
    }
}
