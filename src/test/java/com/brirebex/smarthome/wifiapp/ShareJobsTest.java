/*
 * Drives device and scene sharing through the app's screens and checks the results both on screen
 * and in the share records the cloud helper reports. Each test creates its users with
 * AppDriver.newUser, seeds any existing shares or scenes straight into the cloud, signs one user
 * in and enters the hub through openHub; pickDevices covers the device picker and ContactsApp
 * covers the system contact picker. ContactsApp.install must run before the contact search icon is
 * tapped, since it registers both the activity that answers the pick intent and the provider that
 * answers the follow-up queries. The weekday masks seen here are 127 for every day and 62 for
 * Monday to Friday, as the expected validity strings show.
 */
package com.brirebex.smarthome.wifiapp;

import static com.brirebex.smarthome.wifiapp.AddDeviceJobsTest.hasMenu;
import static com.brirebex.smarthome.wifiapp.AddDeviceJobsTest.longPress;
import static com.brirebex.smarthome.wifiapp.AddDeviceJobsTest.menu;
import static com.brirebex.smarthome.wifiapp.AddDeviceJobsTest.switchUser;
import static com.brirebex.smarthome.wifiapp.AddDeviceJobsTest.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.brirebex.smarthome.wifiapp.share.deviceshare.AddShareActivity;
import com.brirebex.smarthome.wifiapp.share.deviceshare.AddSharePermissConfigActivity;
import com.brirebex.smarthome.wifiapp.share.deviceshare.ShareActivity;
import com.brirebex.smarthome.wifiapp.share.deviceshare.SharedOrUnSharedListActivity;
import com.brirebex.smarthome.wifiapp.share.sceneshare.SceneShareActivity;
import com.videogo.openapi.EzvizSim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Sharing devices and scenes between two accounts, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareJobsTest extends JobsTestBase {
    /** From the main tabs: 我的 → 设备分享 (or 场景分享). */
    void openHub(String entry) {
        d.click("我的");
        d.click(entry);
    }

    /** On the add-share screen: 添加设备 → tick the devices → 下一步 → 保存 with the permissions as they are. */
    void pickDevices(String... names) {
        menu(d, "添加设备");
        for (String name : names) tapIn(d, name, R.id.chooseCB);
        // Both screens use the same save id, so the same click is issued twice; the final wait
        // makes sure the add-share screen is back in front before the caller types a number or
        // submits.
        d.click(R.id.saveTV);
        d.click(R.id.saveTV);
        d.waitForActivity(AddShareActivity.class);
    }

    /** The phone's contacts app, as the system offers it for a pick: the user picks contact 7, whose number the contacts provider gives. */
    public static class ContactsApp extends Activity {
        /**
         * Shared between install and the provider: install stores the number that the provider
         * returns for contact 7, and it stays set for later tests in the same JVM until install
         * runs again.
         */
        static String number;

        static void install(AppDriver d, String number) {
            ContactsApp.number = number;
            // Registering a component under the com.android.contacts package, with an ACTION_PICK
            // filter on content URIs of the contacts authority, lets the app's contact pick
            // resolve to this activity.
            ComponentName app = new ComponentName("com.android.contacts", ContactsApp.class.getName());
            shadowOf(d.app.getPackageManager()).addActivityIfNotPresent(app);
            IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
            pick.addCategory(Intent.CATEGORY_DEFAULT);
            pick.addDataScheme("content");
            pick.addDataAuthority(ContactsContract.AUTHORITY, null);
            shadowOf(d.app.getPackageManager()).addIntentFilterForActivity(app, pick);
            // The provider sits under the real contacts authority, so both the lookup of the
            // picked contact and the query for its phone number reach Provider.query.
            Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
        }

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            // Answers the pick at once with the URI of contact 7 and closes, so no screen of its
            // own is ever shown.
            setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
            finish();
        }

        public static class Provider extends ContentProvider {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Phone-number queries are told apart by their URI prefix; a row comes back only
                // when the selection ends in =7, so a query for any other contact gets an empty
                // cursor.
                if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                    MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                    if (selection.endsWith("=7")) c.addRow(new Object[]{number});
                    return c;
                }
                // Any other URI is treated as a contact lookup: its trailing id is parsed, and
                // only id 7 gets a row with _ID 7 and a display name.
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                if (ContentUris.parseId(uri) == 7) c.addRow(new Object[]{7, "小王"});
                return c;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        }
    }

    /** The hub shows what I share and what is shared with me; the app asked for the phone and contacts permissions. */
    @Test
    public void hubShowsBothSides() {
        String a = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        String b = AppDriver.newUser(PWD, "ATARZ7A1:卧室门磁");
        // The two seeded shares run in opposite directions: the first user shares every day (127)
        // with the second, the second shares Monday to Friday (62) back, and the received tab must
        // render the latter as date range, weekdays and daily hours in one line.
        cloud.shareDevice(cloud.feedIdsOf(a).get(0), b, "2026-01-01", "2030-12-31", "00:00:00", "23:59:59", 127);
        cloud.shareDevice(cloud.feedIdsOf(b).get(0), a, "2026-02-01", "2031-01-31", "08:00:00", "20:00:59", 62);
        d.signIn(a, PWD);
        openHub("设备分享");
        d.waitForActivity(ShareActivity.class);
        d.waitForText("分享给：" + b);
        d.waitForText("客厅插座");
        assertEquals(PackageManager.PERMISSION_GRANTED, d.app.checkSelfPermission(Manifest.permission.READ_CONTACTS));
        assertEquals(PackageManager.PERMISSION_GRANTED, d.app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE));
        d.click("分享给我的");
        d.waitForText("卧室门磁");
        d.waitForText("2026-02-01~2031-01-31 周一,周二,周三,周四,周五 每天08:00:00~20:00:59有效");
    }

    /** Two devices shared with a number picked from the contacts; an empty and a malformed number are refused first. */
    @Test
    public void shareDevicesWithPhoneNumber() {
        // The index-based asserts below assume feedIdsOf keeps the order the devices were given to
        // newUser, so index 2 is the remote that is never picked.
        String a = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARZ7A1:前门门磁", "ATARW2A1:红外遥控");
        String b = AppDriver.newUser(PWD);
        List<Long> feeds = cloud.feedIdsOf(a);
        d.signIn(a, PWD);
        openHub("设备分享");
        d.click(R.id.share_device);
        d.waitForActivity(AddShareActivity.class);
        pickDevices("客厅插座", "前门门磁");
        d.waitForText("客厅插座");
        // Submitting with an empty field and then with a seven-digit number checks both refusals
        // before any contact pick; each is read from the latest toast.
        d.click(R.id.submitTV);
        assertEquals("请输入亲友的手机号码", d.toast());
        d.type(R.id.phoneEt, "1380013");
        d.click(R.id.submitTV);
        assertEquals("手机号无效", d.toast());
        // The contact's number is given with a country prefix, a dash and spaces, e.g. 13800138000
        // becomes +86 138-0013 8000; the wait below expects the app to have reduced it back to the
        // bare number.
        ContactsApp.install(d, "+86 " + b.substring(0, 3) + "-" + b.substring(3, 7) + " " + b.substring(7));
        d.click(R.id.searchIV);
        d.waitFor("the picked number", () -> b.equals(((android.widget.EditText) d.find(R.id.phoneEt)).getText().toString()));
        d.click(R.id.submitTV);
        d.waitForActivity(ShareActivity.class);
        assertEquals("分享成功", d.toast());
        assertEquals(Collections.singletonList(b), cloud.sharedWith(feeds.get(0)));
        assertEquals(Collections.singletonList(b), cloud.sharedWith(feeds.get(1)));
        assertTrue(cloud.sharedWith(feeds.get(2)).isEmpty());
        // A share saved without touching the permission screen ends with the end date 2999-12-31,
        // the all-day times and mask 127; the start date is not fixed here, hence endsWith.
        assertTrue(cloud.shareValidityOf(b, feeds.get(0)).endsWith("~2999-12-31 00:00:00~23:59:59 127"));
        d.waitForText("分享给：" + b);
    }

    /** A cloud camera shared with a friend on the camera cloud, which refuses it: the screen waits for the camera share and shows the refusal, not success. */
    @Test
    public void shareCloudCameraRefused() {
        // The serial differs from run to run; it is appended to the device code passed to newUser
        // and is also put online and on the first user's camera account in EzvizSim, so the app
        // sees a camera bound to that account.
        String serial = "S" + System.nanoTime() % 100000000L;
        String a = AppDriver.newUser(PWD, "ATARW4A2" + serial + ":门口萤石");
        String b = AppDriver.newUser(PWD);
        cloud.openEzvizService(a);
        cloud.openEzvizService(b);
        EzvizSim.deviceOnline(serial, "ABCDEF");
        EzvizSim.addToAccount(serial, cloud.ezvizAccountOf(a));
        d.signIn(a, PWD);
        openHub("设备分享");
        d.click(R.id.share_device);
        d.waitForActivity(AddShareActivity.class);
        pickDevices("门口萤石");
        d.type(R.id.phoneEt, b);
        d.click(R.id.submitTV);
        d.waitForActivity(ShareActivity.class);
        // The toast carries the device name followed by the camera side's error text, while the
        // screen still returns to ShareActivity.
        assertEquals("门口萤石：不支持的接口", d.toast());
    }

    /** A share's dates, daily times and weekdays are set on the permission screen and reach the cloud. */
    @Test
    public void sharePermissionsAndValidity() {
        String a = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        String b = AppDriver.newUser(PWD);
        long socket = cloud.feedIdsOf(a).get(0);
        // Kept as a LocalDate so the expected validity string can reuse its yyyy-MM-dd form.
        LocalDate end = LocalDate.now().plusMonths(6);
        d.signIn(a, PWD);
        openHub("设备分享");
        d.click(R.id.share_device);
        menu(d, "添加设备");
        tapIn(d, "客厅插座", R.id.chooseCB);
        d.click(R.id.saveTV);
        d.click("客厅插座");
        d.waitForActivity(AddSharePermissConfigActivity.class);

        d.click(R.id.shareDateFL);
        d.click(R.id.endDateDescTv);
        DatePickerDialog date = (DatePickerDialog) d.dialog();
        // DatePicker months count from 0, hence getMonthValue() - 1.
        date.getDatePicker().updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.click("确定");
        d.click(R.id.shareTimeFL);
        // On the time screen, the same start and end views used for dates pick the daily start and
        // end times.
        d.click(R.id.startDateDscTv);
        TimePickerDialog time = (TimePickerDialog) d.dialog();
        time.updateTime(8, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.click(R.id.endDateDescTv);
        time = (TimePickerDialog) d.dialog();
        time.updateTime(20, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        d.click("确定");
        // The picked 20:00 is shown and stored with seconds 59, while 08:30 gets seconds 00, as
        // both this text and the final cloud string show.
        d.waitForText("08:30:00到20:00:59");
        d.click(R.id.repeatFL);
        // Every weekday starts ticked (the default mask is 127); unticking Saturday and Sunday
        // leaves 62, Monday to Friday.
        tapIn(d, "周六", R.id.appCompatCheckBox);
        tapIn(d, "周日", R.id.appCompatCheckBox);
        d.back();
        d.waitForText("周一,周二,周三,周四,周五");
        d.back();
        d.waitForText("已配置");
        d.click(R.id.saveTV);
        d.type(R.id.phoneEt, b);
        d.click(R.id.submitTV);
        d.waitForActivity(ShareActivity.class);
        // The start date is today's date in Asia/Shanghai; the cloud string is start~end, then the
        // daily times, then the weekday mask.
        assertEquals(LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")) + "~" + end + " 08:30:00~20:00:59 62", cloud.shareValidityOf(b, socket));
    }

    /** My shares list who has each device; ticking one person and deleting revokes only theirs. */
    @Test
    public void revokeMyDeviceShare() {
        String a = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        String b = AppDriver.newUser(PWD);
        String c = AppDriver.newUser(PWD);
        long socket = cloud.feedIdsOf(a).get(0);
        cloud.shareDevice(socket, b, "2026-01-01", "2030-12-31", "00:00:00", "23:59:59", 127);
        cloud.shareDevice(socket, c, "2026-01-01", "2030-12-31", "00:00:00", "23:59:59", 127);
        d.signIn(a, PWD);
        openHub("设备分享");
        d.waitForText("分享给：" + c);
        d.click("客厅插座");
        d.waitForActivity(SharedOrUnSharedListActivity.class);
        // With nothing ticked, delete still asks for confirmation and only then refuses with a
        // toast.
        menu(d, "删除");
        d.click("确定");
        assertEquals("请先选择要删除的分享", d.toast());
        // Edit mode exposes the row check boxes; only the second user's row is ticked, so the
        // third user's share must survive.
        menu(d, "编辑");
        tapIn(d, "分享给：" + b, R.id.checkBox);
        menu(d, "删除");
        d.click("确定");
        d.waitForActivity(ShareActivity.class);
        assertEquals("分享删除成功!", d.toast());
        assertEquals(Collections.singletonList(c), cloud.sharedWith(socket));
        d.waitFor("the list without " + b, () -> d.findText("分享给：" + b) == null && d.findText("分享给：" + c) != null);
    }

    /** A device shared with me shows its validity and permissions; removing it unbinds it from me only. */
    @Test
    public void removeDeviceSharedWithMe() {
        String a = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARZ7A1:前门门磁");
        String b = AppDriver.newUser(PWD);
        List<Long> feeds = cloud.feedIdsOf(a);
        cloud.shareDevice(feeds.get(0), b, "2026-01-01", "2030-12-31", "08:00:00", "20:00:59", 62);
        cloud.shareDevice(feeds.get(1), b, "2026-01-01", "2030-12-31", "00:00:00", "23:59:59", 127);
        d.signIn(b, PWD);
        openHub("设备分享");
        d.click("分享给我的");
        d.click("客厅插座");
        d.waitForActivity(AddSharePermissConfigActivity.class);
        d.waitForText("2026-01-01到2030-12-31");
        d.waitForText("08:00:00到20:00:59");
        d.waitForText("周一,周二,周三,周四,周五");
        d.back();
        // A long press on a received device asks for confirmation before unbinding it.
        longPress(d, "前门门磁");
        d.click("确定");
        d.waitFor("the removal", () -> "删除成功".equals(d.toast()));
        assertEquals(Collections.singletonList(b), cloud.sharedWith(feeds.get(0)));
        assertTrue(cloud.sharedWith(feeds.get(1)).isEmpty());
        // The device stays owned by the first user; only its share to the second user is gone.
        assertEquals(a, cloud.ownerOf(feeds.get(1)));
        d.back();
        // The 设备 tab must drop the removed device while the other received one stays.
        d.click("设备");
        d.waitFor("the device list without it", () -> d.findText("客厅插座") != null && d.findText("前门门磁") == null);
    }

    /** The scene hub lists my shared scenes with their people; one person's share is revoked. */
    @Test
    public void revokeMySceneShare() {
        String a = AppDriver.newUser(PWD);
        String b = AppDriver.newUser(PWD);
        String c = AppDriver.newUser(PWD);
        String home = cloud.addScene(a, "回家模式");
        cloud.shareScene(home, b);
        cloud.shareScene(home, c);
        d.signIn(a, PWD);
        openHub("场景分享");
        d.waitForActivity(SceneShareActivity.class);
        d.waitForText("分享给：" + c);
        d.click("回家模式");
        d.waitForActivity(SharedOrUnSharedListActivity.class);
        // Unlike the device list, deleting here with nothing ticked toasts at once, with no
        // confirm dialog.
        menu(d, "删除");
        assertEquals("请先选择要删除的分享", d.toast());
        menu(d, "编辑");
        tapIn(d, "分享给：" + c, R.id.checkBox);
        menu(d, "删除");
        d.click("确定");
        d.waitForActivity(SceneShareActivity.class);
        assertEquals(Collections.singletonList(b), cloud.sceneSharedWith(home));
        d.waitFor("the list without " + c, () -> d.findText("分享给：" + c) == null && d.findText("分享给：" + b) != null);
    }

    /** Scenes shared with me are listed; a long press selects one, delete removes it. */
    @Test
    public void deleteSceneSharedWithMe() {
        String a = AppDriver.newUser(PWD);
        String b = AppDriver.newUser(PWD);
        String home = cloud.addScene(a, "回家模式");
        String away = cloud.addScene(a, "离家模式");
        cloud.shareScene(home, b);
        cloud.shareScene(away, b);
        d.signIn(b, PWD);
        openHub("场景分享");
        // The 分享情景 menu item is present on the my-shares tab and must disappear after switching;
        // waiting for that confirms the received tab is active before the long press.
        d.waitFor("the share menu", () -> hasMenu(d, "分享情景"));
        d.click("分享给我的");
        d.waitForText("离家模式");
        d.waitFor("the menu of the received tab", () -> !hasMenu(d, "分享情景"));
        longPress(d, "回家模式");
        d.click(R.id.deleteLL);
        d.click("确定");
        d.waitFor("the deletion", () -> "删除成功".equals(d.toast()));
        assertTrue(cloud.sceneSharedWith(home).isEmpty());
        assertEquals(Collections.singletonList(b), cloud.sceneSharedWith(away));
        assertNull(d.findText("回家模式"));
    }

    /** Two scenes picked and shared with a person, after a share without scenes is refused. */
    @Test
    public void shareScenesWithPerson() {
        String a = AppDriver.newUser(PWD);
        String b = AppDriver.newUser(PWD);
        String home = cloud.addScene(a, "回家模式");
        String away = cloud.addScene(a, "离家模式");
        String sleep = cloud.addScene(a, "睡眠模式");
        d.signIn(a, PWD);
        openHub("场景分享");
        menu(d, "分享情景");
        // The number is typed first, so the refusal can only be about the missing scenes.
        d.type(R.id.phoneEt, b);
        d.click(R.id.submitTV);
        assertEquals("请选择要分享的情景", d.toast());
        menu(d, "选择情景");
        tapIn(d, "回家模式", R.id.chooseCB);
        tapIn(d, "离家模式", R.id.chooseCB);
        d.click(R.id.saveTV);
        d.waitForText("离家模式");
        d.click(R.id.submitTV);
        d.waitForActivity(SceneShareActivity.class);
        assertEquals("分享成功", d.toast());
        assertEquals(Arrays.asList(b), cloud.sceneSharedWith(home));
        assertEquals(Arrays.asList(b), cloud.sceneSharedWith(away));
        assertTrue(cloud.sceneSharedWith(sleep).isEmpty());
        d.waitForText("分享给：" + b);

        // Signs in as the second user to check the shares from the receiving side.
        switchUser(d, b);
        openHub("场景分享");
        d.click("分享给我的");
        d.waitForText("回家模式");
        d.waitForText("离家模式");
    }

    /** All scenes shared with me selected and deleted; the list leaves edit mode. */
    @Test
    public void deleteAllScenesSharedWithMe() {
        String a = AppDriver.newUser(PWD);
        String b = AppDriver.newUser(PWD);
        String home = cloud.addScene(a, "回家模式");
        String away = cloud.addScene(a, "离家模式");
        cloud.shareScene(home, b);
        cloud.shareScene(away, b);
        d.signIn(b, PWD);
        openHub("场景分享");
        d.click("分享给我的");
        d.waitForText("离家模式");
        longPress(d, "回家模式");
        // After the long press opens the bottom selection bar, select-all ticks every received
        // scene, so one delete removes both.
        d.click(R.id.allSelLL);
        d.click(R.id.deleteLL);
        d.click("确定");
        d.waitFor("the deletion", () -> "删除成功".equals(d.toast()));
        assertTrue(cloud.sceneSharedWith(home).isEmpty());
        assertTrue(cloud.sceneSharedWith(away).isEmpty());
        assertNull(d.find(R.id.bottomDeleteLayout));
    }
}
