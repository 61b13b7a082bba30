/*
 * Drives the device screens of DeviceActivity end to end. Each test creates a user whose devices
 * are given as type and name, opens one from the devices tab, and acts through the screen, its
 * options menu and its dialogs. It then checks the stream values written in the app's cloud, or
 * the text the screen shows for states pushed back. open and loaded must finish before any check,
 * since the list's and the screen's early stream answers would otherwise overwrite later pushed
 * states. The static helpers take the AppDriver as a parameter instead of using this class's
 * fields.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The device screens (menu, switches, curtains, lock, scene switches,
 * gateways), from the launcher. The screen is a phone's (the default one is too short for the lists).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeviceJobsTest extends JobsTestBase {
    DeviceActivity open(String phone, String name) {
        return open(d, phone, name);
    }

    /** Logs in and taps the device in the list of the devices tab. */
    static DeviceActivity open(AppDriver d, String phone, String name) {
        // Waiting for exactly one socket for this phone means the push connection is up before the
        // list opens, so later stream changes reach the screen.
        d.signIn(phone, PWD);
        d.waitFor("the socket", () -> AppDriver.cloud().socketCount(phone) == 1);
        d.click("设备");
        d.waitForText(name);
        // The list asks the cloud for each device's streams; their answers (older than what a
        // device reports later) go into the same cache the device screen reads.
        d.idle(500);
        d.click(name);
        DeviceActivity a = d.waitForActivity(DeviceActivity.class);
        loaded(d, a);
        return a;
    }

    /**
     * Waits until the device screen has loaded the device's streams from the cloud, so that a state
     * the device reports later is not overwritten by that (older) answer.
     */
    static void loaded(AppDriver d, DeviceActivity a) {
        // The screen's content fragment holds a private loading flag that is read by reflection
        // until it is false. The field is looked up on DeviceSetTimerFragment, so the fragment in
        // contentFrame must be that class or a subclass; otherwise getBoolean throws
        // IllegalArgumentException out of the wait.
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        try {
            Field loading = DeviceSetTimerFragment.class.getDeclaredField("loading");
            loading.setAccessible(true);
            d.waitFor("the device's streams", () -> {
                try {
                    return !loading.getBoolean(f);
                } catch (IllegalAccessException e) {
                    // Access failures are rethrown as AssertionError, so they fail the test
                    // without a checked exception on the helper.
                    throw new AssertionError(e);
                }
            });
        } catch (NoSuchFieldException e) {
            // The same holds when the field is not found.
            throw new AssertionError(e);
        }
    }

    /** Waits until a toast with the text was shown (answers to requests sent one after another may come in any order). */
    static void waitForToast(AppDriver d, String text) {
        // showedToast looks through every toast shown so far, so the check passes whatever order
        // the answers came in; the count guard rejects the case where none was shown.
        d.waitFor("the toast " + text, () -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0
                && org.robolectric.shadows.ShadowToast.showedToast(text));
    }

    /** Picks the item with the title from the activity's options menu, as the overflow shows it. */
    static void menu(AppDriver d, Activity a, String title) {
        // A fresh MenuBuilder is filled through the activity's own create and prepare callbacks,
        // so its items and their visibility match what the overflow would show now.
        MenuBuilder m = new MenuBuilder(a);
        a.onCreateOptionsMenu(m);
        a.onPrepareOptionsMenu(m);
        MenuItem found = null;
        for (int i = 0; i < m.size(); i++) {
            // Only visible items count; if two share the title, the last one wins.
            if (m.getItem(i).isVisible() && title.contentEquals(m.getItem(i).getTitle())) found = m.getItem(i);
        }
        if (found == null) throw new AssertionError("no menu item " + title + " in " + m);
        // Runs the activity's handler directly; settle lets the dialogs or activity starts it
        // causes appear.
        a.onOptionsItemSelected(found);
        d.settle();
    }

    /** The socket turns on from its screen; a state the device reports shows. */
    @Test
    public void socketTurnsOnAndShowsPushedState() {
        // Each extra argument is a uuid prefix and a name joined by a colon; feedIdsOf returns the
        // feeds in that order, and get(0) and get(1) in these tests rely on it.
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        long feed = cloud.feedIdsOf(phone).get(0);
        open(phone, "客厅插座");
        d.waitForText("插座已关闭");
        // The tap writes plugseat1=1; a later report of 2 shows as closed, so 1 is on and 2 is off
        // for this stream.
        d.click(R.id.deviceIv);
        d.waitForText("插座已打开");
        assertEquals("1", cloud.streamValue(feed, "plugseat1"));
        d.idle(1000); // the answer to the control is in before the device reports again
        cloud.setStream(feed, "plugseat1", "2");
        d.waitForText("插座已关闭");
    }

    /** Rename from the menu (an empty name is refused first); the title and the cloud follow. */
    @Test
    public void renameDevice() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        long feed = cloud.feedIdsOf(phone).get(0);
        DeviceActivity a = open(phone, "客厅插座");
        menu(d, a, "重命名");
        // Confirming with the field still empty must be refused with the 请输入 prompt before the
        // real name is typed.
        d.click("确定");
        d.waitForText("请输入");
        d.type(R.id.editText, "卧室插座");
        d.click("确定");
        d.waitFor("the new name in the cloud", () -> "卧室插座".equals(cloud.deviceNameOf(phone, feed)));
        // The activity's title follows the new name once the cloud has it.
        d.waitFor("the title", () -> "卧室插座".contentEquals(a.getTitle()));
    }

    /** Delete from the menu after confirming: the device is unbound and the screen closes. */
    @Test
    public void deleteDevice() {
        // A second socket keeps the list non-empty after the delete, and its row must still show.
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARW1A1:厨房插座");
        long feed = cloud.feedIdsOf(phone).get(0);
        DeviceActivity a = open(phone, "客厅插座");
        menu(d, a, "删除");
        d.click("确定");
        d.waitFor("the screen closed", () -> !(d.current() instanceof DeviceActivity));
        assertFalse(cloud.feedIdsOf(phone).contains(feed));
        d.waitFor("the row gone", () -> d.findText("客厅插座") == null);
        d.waitForText("厨房插座");
    }

    /** A user the socket is shared with sees its details (cached streams) and its owner's phone. */
    @Test
    public void detailsAndOwner() {
        String owner = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        long feed = cloud.feedIdsOf(owner).get(0);
        // The version stream is set on the owner's feed before sharing; the shared user sees it
        // through the device's cached streams.
        cloud.setStream(feed, "_soft_version", "2.1.0");
        String phone = AppDriver.newUser(PWD);
        cloud.shareDevice(feed, phone, "2000-01-01", "2099-12-31", "00:00:00", "23:59:59", 127);
        DeviceActivity a = open(phone, "客厅插座");
        menu(d, a, "设备详情");
        d.waitForText("设备程序版本号：2.1.0");
        d.waitForText("设备feedid：" + feed);
        d.click("确定");
        menu(d, a, "查看管理员");
        d.waitForText(owner);
    }

    /** The state dialog of an offline Wi-Fi socket offers re-pairing; a Zigbee switch's opens its gateway. */
    @Test
    public void offlineStateHelp() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARWZA1:智控中心");
        long socket = cloud.feedIdsOf(phone).get(0);
        // The Zigbee switch is added under the second feed, the gateway; both it and the socket go
        // offline.
        long gateway = cloud.feedIdsOf(phone).get(1);
        long sw = cloud.addSubDevice(gateway, "ATARZ4A1", 0, "走廊开关");
        cloud.setOnline(socket, false);
        cloud.setOnline(sw, false);
        DeviceActivity a = open(phone, "客厅插座");
        menu(d, a, "设备状态");
        d.waitForText("设备暂时未在线！");
        // For a Wi-Fi socket, 重新配网 leads to the smartlink bind screen; two backs return to the
        // device list.
        d.click("重新配网");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity.class);
        d.back();
        d.back();
        d.click("走廊开关");
        a = d.waitForActivity(DeviceActivity.class);
        menu(d, a, "设备状态");
        // For a sub-device, 重新入网 opens its gateway's screen, recognised by the gateway's name in
        // the title.
        d.click("重新入网");
        d.waitFor("the gateway's screen", () -> d.current() instanceof DeviceActivity && "智控中心".contentEquals(d.current().getTitle()));
        cloud.setOnline(sw, true);
        d.back();
        d.idle(1000); // the cloud's push that the switch is online again
        menu(d, a, "设备状态");
        d.waitForText("设备在线！");
        // Confirming closes the state dialog, and no dialog remains.
        d.click(R.id.commitTv);
        assertNull(d.dialog());
    }

    /** A newer firmware is offered and installed; the device's new version ends the wait. */
    @Test
    public void firmwareUpgrade() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        long feed = cloud.feedIdsOf(phone).get(0);
        DeviceActivity a = offerUpgrade(phone, feed);
        d.click("更新");
        // The upgrade ends when the device reports the newer version: _soft_version becomes 1.2.0,
        // and a second check then reports it as current.
        d.waitFor("the upgrade's end", () -> "更新成功！".equals(d.toast()));
        assertEquals("1.2.0", cloud.streamValue(feed, "_soft_version"));
        menu(d, a, "检查固件更新");
        d.waitForText("设备程序版本（1.2.0）已经是最新版本，不需要更新！");
    }

    /** A door contact's alarm push is turned off and on again from the menu. */
    @Test
    public void sensorPushToggle() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁");
        DeviceActivity a = open(phone, "前门门磁");
        menu(d, a, "关闭推送");
        d.waitFor("the toast", () -> "关闭推送成功！".equals(d.toast()));
        menu(d, a, "接收推送");
        d.waitFor("the toast", () -> "接收推送成功！".equals(d.toast()));
    }

    /** The gateway is rebooted, its Zigbee service restarted and its data cleared. */
    @Test
    public void gatewayMaintenance() {
        String phone = AppDriver.newUser(PWD, "ATARWZA1:智控中心");
        long feed = cloud.feedIdsOf(phone).get(0);
        DeviceActivity a = open(phone, "智控中心");
        menu(d, a, "重启设备");
        d.click("确定");
        waitForToast(d, "重启成功");
        // The toast count taken here lets the next wait require a new toast, because the service
        // restart's text, 重启成功, equals the reboot's and would match at once.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        menu(d, a, "重启网关服务");
        d.click("确定");
        // its answer shows in the same toast as the next one's: it must be in before the next command
        d.waitFor("the service restarted", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown && "重启成功".equals(d.toast()));
        menu(d, a, "清除所有数据");
        d.click("确定");
        waitForToast(d, "清除所有数据成功");
        // Each command writes 1 into its own stream on the gateway feed; REBOOTZLL1 is waited for,
        // and the other two are asserted after it.
        d.waitFor("the restart of the service", () -> "1".equals(cloud.streamValue(feed, com.brirebex.smarthome.device.DeviceConstants.REBOOTZLL1.streamid())));
        assertEquals("1", cloud.streamValue(feed, com.brirebex.smarthome.device.DeviceConstants.REBOOT1.streamid()));
        assertEquals("1", cloud.streamValue(feed, com.brirebex.smarthome.device.DeviceConstants.RESETDATA1.streamid()));
        // Once the gateway is offline, the same reboot is refused with the offline toast.
        cloud.setOnline(feed, false);
        menu(d, a, "重启设备");
        d.click("确定");
        waitForToast(d, "重启失败，设备不在线");
    }

    /** A user with a Zigbee gateway and, joined through it, a sub-device of the type; returns the phone. */
    String withSubDevice(String type, String name) {
        String phone = AppDriver.newUser(PWD, "ATARWZA1:智控中心");
        // The sub-device joins the gateway, which is the user's first and only feed.
        cloud.addSubDevice(cloud.feedIdsOf(phone).get(0), type, 0, name);
        return phone;
    }

    long feedOf(String phone, String name) {
        // Looks the feed up by name rather than by position; with duplicate names the first in
        // feedIdsOf order wins, and no match fails the test.
        for (long f : cloud.feedIdsOf(phone)) if (name.equals(cloud.deviceNameOf(phone, f))) return f;
        throw new AssertionError("no device " + name);
    }

    /** The 1-gang switch turns on; the state the switch reports shows. */
    @Test
    public void oneGangSwitch() {
        String phone = withSubDevice("ATARZ4A1", "走廊开关");
        long feed = feedOf(phone, "走廊开关");
        open(phone, "走廊开关");
        d.waitForText("已关闭");
        d.click(R.id.deviceIv);
        d.waitForText("已打开");
        // As for the socket, 1 is on; a report of 2 on power1 shows as closed.
        assertEquals("1", cloud.streamValue(feed, "power1"));
        d.idle(1000); // the answer to the control is in before the device reports again
        cloud.setStream(feed, "power1", "2");
        d.waitForText("已关闭");
    }

    /** Each key of the 2-gang switch is driven on its own; reports show per key. */
    @Test
    public void twoGangSwitch() {
        String phone = withSubDevice("ATARZ4A2", "客厅开关");
        long feed = feedOf(phone, "客厅开关");
        open(phone, "客厅开关");
        d.click(R.id.deviceIv2);
        d.waitForText("第二路：开");
        // Only the second key's stream is written; power1 stays unset and its key still shows 关.
        assertEquals("1", cloud.streamValue(feed, "power2"));
        assertNull(cloud.streamValue(feed, "power1"));
        d.waitForText("第一路：关");
        // A report on power1 alone turns only the first key's label to 开.
        cloud.setStream(feed, "power1", "1");
        d.waitForText("第一路：开");
    }

    /** The third key of the 3-gang switch; reports of the others show. */
    @Test
    public void threeGangSwitch() {
        String phone = withSubDevice("ATARZ4A3", "餐厅开关");
        long feed = feedOf(phone, "餐厅开关");
        open(phone, "餐厅开关");
        d.click(R.id.deviceIv3);
        d.waitForText("第三路：开");
        assertEquals("1", cloud.streamValue(feed, "power3"));
        cloud.setStream(feed, "power2", "1");
        d.waitForText("第二路：开");
        // Tapping a key that is on writes 2, off.
        d.click(R.id.deviceIv3);
        d.waitForText("第三路：关");
        assertEquals("2", cloud.streamValue(feed, "power3"));
    }

    /** The curtain opens, pauses and closes; offline, the command fails with the cloud's reason. */
    @Test
    public void curtain() {
        String phone = AppDriver.newUser(PWD, "ATARW5A1:卧室窗帘");
        long feed = cloud.feedIdsOf(phone).get(0);
        open(phone, "卧室窗帘");
        // work1 takes 1 for open, 3 for pause and 2 for close.
        d.click(R.id.ctrlOpenIv);
        d.waitForText("窗帘已打开");
        assertEquals("1", cloud.streamValue(feed, "work1"));
        d.click(R.id.ctrlPauseIv);
        d.waitForText("窗帘已暂停");
        assertEquals("3", cloud.streamValue(feed, "work1"));
        d.click(R.id.ctrlCloseIv);
        d.waitForText("窗帘已关闭");
        assertEquals("2", cloud.streamValue(feed, "work1"));
        // While the curtain is offline, the open command fails with the cloud's reason and work1
        // keeps its last value, 2.
        cloud.setOnline(feed, false);
        d.click(R.id.ctrlOpenIv);
        d.waitFor("the error toast", () -> d.toast() != null && d.toast().contains("设备不在线"));
        assertEquals("2", cloud.streamValue(feed, "work1"));
    }

    /** The Zigbee sliding window opens and closes. */
    @Test
    public void slidingWindow() {
        String phone = withSubDevice("ATARZbA1", "书房窗户");
        long feed = feedOf(phone, "书房窗户");
        open(phone, "书房窗户");
        // The sliding window uses the same work1 codes: 1 open, 2 close.
        d.click(R.id.ctrlOpenIv);
        d.waitForText("窗户已打开");
        assertEquals("1", cloud.streamValue(feed, "work1"));
        d.click(R.id.ctrlCloseIv);
        d.waitForText("窗户已关闭");
        assertEquals("2", cloud.streamValue(feed, "work1"));
    }

    /** The roller shutter closes and pauses. */
    @Test
    public void rollerShutter() {
        String phone = withSubDevice("ATARZcA1", "阳台卷帘");
        long feed = feedOf(phone, "阳台卷帘");
        open(phone, "阳台卷帘");
        // The roller shutter likewise writes 2 to close and 3 to pause.
        d.click(R.id.ctrlCloseIv);
        d.waitForText("卷帘已关闭");
        assertEquals("2", cloud.streamValue(feed, "work1"));
        d.click(R.id.ctrlPauseIv);
        d.waitForText("卷帘已暂停");
        assertEquals("3", cloud.streamValue(feed, "work1"));
    }

    /** Taps the row with the text in a dialog's list. */
    static void listItem(AppDriver d, String text) {
        d.waitForText(text);
        android.view.View row = d.findText(text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (android.view.View) row.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        // Passing the row's position and id fires the list's item listener as a tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        d.settle();
    }

    /** Types the digits on the number pad of the showing dialog and confirms. */
    static void keypad(AppDriver d, String digits) {
        d.waitFor("the number pad", () -> d.find(R.id.numbers_gridView) != null);
        android.widget.GridView pad = d.find(R.id.numbers_gridView);
        // A # is appended as the confirm key, and each character is mapped to its pad position by
        // 123456789*0#. For example, 12 presses positions 0 and 1, then 11. Only characters from
        // that string may be passed, and all twelve keys must be laid out as children.
        for (char c : (digits + "#").toCharArray()) {
            int position = "123456789*0#".indexOf(c);
            pad.performItemClick(pad.getChildAt(position), position, position);
        }
        d.settle();
    }

    /** Remote unlock asks for a security password first, checks it, opens; the records show it. */
    @Test
    public void doorLock() {
        String phone = withSubDevice("ATARZaA1", "入户门锁");
        long feed = feedOf(phone, "入户门锁");
        open(phone, "入户门锁");
        d.click("远程开锁");
        // The first remote unlock without a security password goes to the password screen; the
        // login password is the old one there, and 1234 becomes the security password.
        d.waitForActivity(com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity.class);
        d.type(R.id.prePwdEdit, PWD);
        d.type(R.id.newPwdEdit, "1234");
        d.type(R.id.reNewPwdEdit, "1234");
        d.click(R.id.btnNextStep);
        d.waitForActivity(DeviceActivity.class);
        assertTrue(cloud.securityPasswordSet(phone));

        d.click("远程开锁");
        keypad(d, "12");
        // Two digits are under the 4 to 8 range, so the pad refuses them without sending a check.
        d.waitFor("the length toast", () -> "密码位数请控制在4到8位!".equals(d.toast()));
        keypad(d, "56"); // the pad keeps what was typed: 1256, a wrong one
        d.waitFor("the refusal", () -> d.toast() != null && d.toast().contains("密码错误"));
        // The wrong password writes nothing to operate1.
        assertNull(cloud.streamValue(feed, "operate1"));
        d.click("远程开锁");
        // The correct password is first checked, then the open is reported; the cloud then holds
        // operate1=1 and state1=6.
        keypad(d, "1234");
        d.waitFor("the check", () -> d.toast() != null && d.toast().contains("验证成功"));
        d.waitFor("the open report", () -> "远程开门成功".equals(d.toast()));
        assertEquals("1", cloud.streamValue(feed, "operate1"));
        assertEquals("6", cloud.streamValue(feed, "state1"));

        d.click("开锁记录");
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.log.StreamsLogActivity.class);
        d.waitForText("远程开门");
    }

    /** Picks a scene for a key of a scene switch on the picker opened from the key. */
    void bindKey(int key, String scene) {
        d.idle(500); // the screen's first answer about its keys, coming after the save, would show the old binding
        d.click(key);
        d.waitForActivity(com.brirebex.smarthome.wifiapp.device.sceneswitch.DeviceAddSceneActivity.class);
        // The picker returns to DeviceActivity once the choice is saved.
        d.click(scene);
        d.click(R.id.saveBtn);
        d.waitForActivity(DeviceActivity.class);
    }

    /** Each key of the Wi-Fi scene switch shows the scene chosen for it; the key presses are logged. */
    @Test
    public void wifiSceneSwitch() {
        String phone = AppDriver.newUser(PWD, "ATARWQA4:情景面板");
        long feed = cloud.feedIdsOf(phone).get(0);
        String home = cloud.addScene(phone, "回家模式");
        String away = cloud.addScene(phone, "离家模式");
        // A report on key two before the screen opens does not bind it: all four keys still read
        // 未关联场景.
        cloud.setStream(feed, "power2", "1");
        open(phone, "情景面板");
        d.waitForText("按键二");
        d.waitFor("four unbound keys", () -> d.texts().stream().filter("未关联场景"::equals).count() == 4);
        bindKey(R.id.deviceIv1, "回家模式");
        bindKey(R.id.deviceIv3, "离家模式");
        d.waitForText("回家模式");
        d.waitForText("离家模式");
        // Keys map to streams power1 to power4, and the cloud stores the chosen scene's id for
        // each key.
        assertEquals(home, cloud.sceneSwitchKeysOf(feed).get("power1"));
        assertEquals(away, cloud.sceneSwitchKeysOf(feed).get("power3"));
        // Reopening the screen from the list shows the binding read back from the cloud.
        d.back();
        d.click("情景面板");
        d.waitForActivity(DeviceActivity.class);
        d.waitForText("回家模式");
        // Picking 不关联场景 removes the key's entry from the cloud entirely.
        bindKey(R.id.deviceIv1, "不关联场景");
        d.waitFor("key one unbound", () -> d.findText("回家模式") == null);
        assertNull(cloud.sceneSwitchKeysOf(feed).get("power1"));
    }

    /** 433 scene switches behind their gateway (one key, then four): keys get scenes; a press shows. */
    @Test
    public void zigbeeSceneSwitch() {
        String phone = AppDriver.newUser(PWD, "ATARWSA1:433中心");
        long one = cloud.addSubDevice(cloud.feedIdsOf(phone).get(0), "ATARS2A1", 0, "床头开关");
        long four = cloud.addSubDevice(cloud.feedIdsOf(phone).get(0), "ATARS2A4", 0, "门口开关");
        String night = cloud.addScene(phone, "睡眠模式");
        String away = cloud.addScene(phone, "离家模式");
        open(phone, "床头开关");
        bindKey(R.id.deviceIv1, "睡眠模式");
        d.waitForText("睡眠模式");
        assertEquals(night, cloud.sceneSwitchKeysOf(one).get("power1"));
        // A report of 1 on the scene switch's power1 is shown as a press toast for key one.
        cloud.setStream(one, "power1", "1");
        d.waitFor("the press", () -> "按键一被触发".equals(d.toast()));
        d.back();
        d.click("门口开关");
        d.waitForActivity(DeviceActivity.class);
        bindKey(R.id.deviceIv4, "离家模式");
        d.waitForText("离家模式");
        assertEquals(away, cloud.sceneSwitchKeysOf(four).get("power4"));
    }

    /** The gateways go into join mode (the 433 one for the type picked); joined sub-devices show. */
    @Test
    public void gatewayJoinMode() {
        String phone = AppDriver.newUser(PWD, "ATARWZA1:智控中心", "ATARWSA1:433中心");
        long gw = cloud.feedIdsOf(phone).get(0);
        long gw433 = cloud.feedIdsOf(phone).get(1);
        open(phone, "智控中心");
        // Tapping the gateway's layout starts join mode by writing joinnetwork1=1; sub-devices
        // added afterwards appear by the type part of their uuid.
        d.click(R.id.deviceLayout);
        d.waitFor("the join toast", () -> d.toast() != null && d.toast().contains("成功"));
        d.waitForText("入网中，请按子设备的配网键…");
        assertEquals("1", cloud.streamValue(gw, "joinnetwork1"));
        cloud.addSubDevice(gw, "ATARZ4A1", 0, "走廊开关");
        cloud.addSubDevice(gw, "ATARZ7A1", 0, "前门门磁");
        d.waitForText("Z4A1");
        d.waitForText("Z7A1");

        d.back();
        d.click("433中心");
        d.waitForActivity(DeviceActivity.class);
        d.click(R.id.deviceLayout);
        // The 433 gateway first asks for a type in a dialog list; joinnetwork1 then holds that
        // type's code, S2A4, instead of 1.
        listItem(d, "433四路无线开关");
        d.click("入网");
        d.waitFor("the join command", () -> "S2A4".equals(cloud.streamValue(gw433, "joinnetwork1")));
        cloud.addSubDevice(gw433, "ATARS2A4", 0, "门口开关");
        d.waitForText("S2A4");
    }

    /** A device type with no screen shows the unsupported page; a cat eye without its account, the error page. */
    @Test
    public void unknownAndErrorPages() {
        // ATARWCA1 has no screen of its own, so DeviceActivity shows the unsupported text.
        String phone = AppDriver.newUser(PWD, "ATARWCA1:智能魔镜", "ATARW3A1:门口猫眼");
        open(phone, "智能魔镜");
        d.waitForText("暂不支持该设备");
        d.back();
        // This cat eye exists only in the app's cloud, not on the cat-eye side, so DeviceActivity
        // opens with the error text instead of CatEyeDeviceActivity.
        d.click("门口猫眼");
        d.waitForActivity(DeviceActivity.class);
        d.waitForText("设备信息有误，请稍后再试");
    }

    /** A device that reports its old version again after a flash is not upgraded; the wait goes on. */
    @Test
    public void firmwareUpgradeWaitsForANewVersion() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        long feed = cloud.feedIdsOf(phone).get(0);
        offerUpgrade(phone, feed);
        cloud.setFirmware(feed, "1.0.0", "1.0.0"); // the flash fails: the device reports 1.0.0 again
        d.click("更新");
        d.waitForText("正在检查固件更新…");
        // After 2.5 seconds the check is still running and no success toast has shown: the wait
        // ends only on a version different from the old one.
        d.idle(2500);
        assertNotEquals("更新成功！", d.toast());
        assertNotNull(d.findText("正在检查固件更新…"));
    }

    /** The device on firmware 1.0.0 with 1.2.0 out: its screen's firmware check offers the update. */
    DeviceActivity offerUpgrade(String phone, long feed) {
        // The device reports 1.0.0 and the feed's firmware is set with 1.0.0 and 1.2.0, so the
        // menu check offers 1.2.0; firmwareUpgradeWaitsForANewVersion then overrides the firmware
        // after this.
        cloud.setStream(feed, "_soft_version", "1.0.0");
        cloud.setFirmware(feed, "1.0.0", "1.2.0");
        DeviceActivity a = open(phone, "客厅插座");
        menu(d, a, "检查固件更新");
        d.waitForText("设备程序最新版本为（1.2.0），是否更新？");
        return a;
    }
}
