package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.device.DeviceActivity;
import com.brirebex.smarthome.wifiapp.device.ircdevice.IrcDevListActivity;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SuggestionActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.share.deviceshare.ShareActivity;
import com.brirebex.smarthome.wifiapp.share.sceneshare.SceneShareActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.MySeriesDeviceListActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.AddZoneActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.addzone.ZoneAddIconActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device, scene and my-centre tabs, zones, opening devices, web pages, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainTabsJobsTest extends JobsTestBase {
    /** Logs in and shows the devices tab once its list holds the device. */
    void devicesTab(String phone, String shown) {
        d.signIn(phone, PWD);
        d.waitFor("the socket", () -> cloud.socketCount(phone) == 1);
        d.click("设备");
        d.waitForText(shown);
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    View row(String text) {
        d.waitForText(text);
        View v = d.findText(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the view with the id in the row that shows the text. */
    void tapIn(String text, int id) {
        row(text).findViewById(id).performClick();
        d.settle();
    }

    void waitToast(String text) {
        d.waitFor("toast " + text, () -> d.toast() != null && d.toast().contains(text));
    }

    /** Taps the navigation icon of the devices tab's toolbar (it switches list, categories and zones). */
    void tapNavigation() {
        Toolbar bar = d.find(R.id.mToolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
                d.settle();
                return;
            }
        }
        throw new AssertionError("no navigation icon");
    }

    /** The user pulls the list down and lets go. */
    static void pullDown(AppDriver d, View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1200; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // The spinner's view animation ends in a drawn frame, which tells the view; here it ends at once.
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View spinner = ((ViewGroup) v).getChildAt(i);
            if (spinner.getAnimation() != null) {
                try {
                    java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(spinner);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        d.settle();
    }

    /** The list, the categories (one opened), the zones; a device added elsewhere shows after a pull. */
    @Test
    public void browseDevices() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARW1A1:卧室插座", "ATARZ7A1:前门门磁");
        devicesTab(phone, "客厅插座");
        d.waitForText("卧室插座");
        d.waitForText("前门门磁");
        assertTrue(((android.widget.ImageView) row("客厅插座").findViewById(R.id.iconIv)).getDrawable() != null);

        tapNavigation();
        d.waitForText("开关插座系统");
        assertEquals("2", ((android.widget.TextView) row("开关插座系统").findViewById(R.id.numberTv)).getText().toString());
        assertEquals(0, SpUtils.getPreference(d.app, phone + "listType", -1));
        d.click("开关插座系统");
        d.waitForActivity(MySeriesDeviceListActivity.class);
        d.waitForText("卧室插座");
        assertTrue(d.findText("客厅插座") != null);
        assertNull(d.findText("前门门磁"));
        d.back();

        tapNavigation();
        d.waitForText("暂无区域，点击添加");
        tapNavigation();
        d.waitForText("前门门磁");
        cloud.addDevice(phone, "ATARZ6A1", 0, "走廊人体");
        pullDown(d, d.find(R.id.swipeRefreshLayout));
        d.waitForText("走廊人体");
    }

    /** Socket on and off, curtain open and pause, second relay on, doorbell ring, from the list. */
    @Test
    public void oneTapControl() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARW5A1:卧室窗帘", "ATARZ4A2:走廊双开", "ATARWSA1:门铃主机");
        long socket = cloud.feedIdsOf(phone).get(0);
        long curtain = cloud.feedIdsOf(phone).get(1);
        long relay = cloud.feedIdsOf(phone).get(2);
        long bell = cloud.feedIdsOf(phone).get(3);
        devicesTab(phone, "客厅插座");

        // Each answer is awaited before the next tap (the app shows them in one toast).
        tapIn("客厅插座", R.id.deviceCtlBtn1);
        waitToast("开命令发送成功");
        assertEquals("1", cloud.streamValue(socket, "plugseat1"));
        tapIn("客厅插座", R.id.deviceCtlBtn1);
        waitToast("关命令发送成功");
        assertEquals("2", cloud.streamValue(socket, "plugseat1"));

        tapIn("卧室窗帘", R.id.deviceCtlBtnOpen);
        waitToast("打开命令发送成功");
        assertEquals("1", cloud.streamValue(curtain, "work1"));
        tapIn("卧室窗帘", R.id.deviceCtlBtnPause);
        waitToast("暂停命令发送成功");
        assertEquals("3", cloud.streamValue(curtain, "work1"));

        tapIn("走廊双开", R.id.deviceCtlBtn2);
        waitToast("开命令发送成功");
        assertEquals("1", cloud.streamValue(relay, "power2"));
        assertNull(cloud.streamValue(relay, "power1"));

        tapIn("门铃主机", R.id.deviceCtlBtn1);
        waitToast("响铃命令发送成功");
        assertEquals("1", cloud.streamValue(bell, "ring1"));
    }
    /** Types the digits on the app's number keypad and confirms. */
    void keypad(String digits) {
        d.waitFor("the keypad", () -> d.find(R.id.numbers_gridView) != null);
        android.widget.GridView keys = d.find(R.id.numbers_gridView);
        for (char c : (digits + "#").toCharArray()) {
            int pos = c == '#' ? 11 : c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getChildAt(pos), pos, pos);
        }
        d.settle();
    }

    /** Unlock from the list asks for a security password first; a wrong one is refused, the right one opens the lock. */
    @Test
    public void remoteUnlock() {
        String phone = AppDriver.newUser(PWD, "ATARZaA1:入户门锁");
        long lock = cloud.feedIdsOf(phone).get(0);
        devicesTab(phone, "入户门锁");
        tapIn("入户门锁", R.id.deviceCtlRemoteOpenDoorLayout);
        waitToast("远程开锁前请先设置二级密码");
        d.waitForActivity(CommonAddModifyPwdActivity.class);
        d.type(R.id.prePwdEdit, PWD);
        d.type(R.id.newPwdEdit, "2468");
        d.type(R.id.reNewPwdEdit, "2468");
        d.click(R.id.btnNextStep);
        d.waitForActivity(MainActivity.class);

        tapIn("入户门锁", R.id.deviceCtlRemoteOpenDoorLayout);
        keypad("1357");
        waitToast("二级密码验证失败");
        assertNull(cloud.streamValue(lock, "operate1"));
        tapIn("入户门锁", R.id.deviceCtlRemoteOpenDoorLayout);
        keypad("2468");
        d.waitFor("unlock command", () -> "1".equals(cloud.streamValue(lock, "operate1")));
        waitToast("远程开门成功");
        assertEquals("6", cloud.streamValue(lock, "state1"));
    }

    /** A zone with an icon, a name and two devices; it shows its devices, then a long press deletes it. */
    @Test
    public void zones() {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:床头插座", "ATARW5A1:主卧窗帘", "ATARZ7A1:前门门磁");
        long socket = cloud.feedIdsOf(phone).get(0);
        long curtain = cloud.feedIdsOf(phone).get(1);
        long door = cloud.feedIdsOf(phone).get(2);
        devicesTab(phone, "床头插座");
        tapNavigation();
        tapNavigation();
        d.waitForText("暂无区域，点击添加");
        d.click(R.id.contentIV);
        d.waitForActivity(AddZoneActivity.class);
        d.click(R.id.saveBtn);
        waitToast("请选择区域图标");
        d.click(R.id.zoneIconIv);
        d.waitForActivity(ZoneAddIconActivity.class);
        d.click("主卧区");
        d.waitForActivity(AddZoneActivity.class);
        d.type(R.id.zoneNameEt, "二楼主卧");
        d.click("床头插座");
        d.click("主卧窗帘");
        d.click(R.id.saveBtn);
        waitToast("保存成功");
        String zone = "二楼主卧@#!#@/userupload/20170209/zone_icon_masterroom.png";
        assertEquals(zone, cloud.zoneOf(phone, socket));
        assertEquals(zone, cloud.zoneOf(phone, curtain));
        assertEquals("", cloud.zoneOf(phone, door));

        d.click("二楼主卧");
        d.waitForActivity(MySeriesDeviceListActivity.class);
        d.waitForText("主卧窗帘");
        assertTrue(d.findText("床头插座") != null);
        assertNull(d.findText("前门门磁"));
        d.back();
        d.idle(1500); // the zone screen reloaded the device list; it comes in first

        row("二楼主卧").performLongClick();
        d.click("确定");
        d.waitFor("zone cleared", () -> "".equals(cloud.zoneOf(phone, socket)) && "".equals(cloud.zoneOf(phone, curtain)));
        d.waitForText("暂无区域，点击添加");
    }

    /** A tap opens each kind of device in its own screen; an expired share offers to delete it. */
    @Test
    public void openDevices() {
        String neighbour = AppDriver.newUser(PWD, "ATARW1A1:邻居插座");
        long shared = cloud.feedIdsOf(neighbour).get(0);
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座", "ATARW2A1:万能遥控");
        cloud.shareDevice(shared, phone, "2020-01-01", "2020-01-31", "00:00:00", "23:59:59", 127);
        devicesTab(phone, "客厅插座");
        d.click("客厅插座");
        d.waitForActivity(DeviceActivity.class);
        d.back();
        d.click("万能遥控");
        d.waitForActivity(IrcDevListActivity.class);
        d.back();
        d.click("邻居插座");
        d.waitForText("分享已过期，是否删除该设备？");
        assertTrue(d.current() instanceof MainActivity);
        d.click("删除");
        waitToast("删除成功");
        assertEquals(java.util.Collections.emptyList(), cloud.sharedWith(shared));
    }
    /** The scenes tab lists the account's scenes; a tap runs one; the message icon opens the messages. */
    @Test
    public void scenesTab() {
        String phone = AppDriver.newUser(PWD);
        cloud.addScene(phone, "回家模式");
        cloud.addScene(phone, "离家模式");
        d.signIn(phone, PWD);
        d.click("场景");
        d.waitForText("回家模式");
        d.waitForText("离家模式");
        d.waitFor("the scene icon", () -> ((android.widget.ImageView) d.find(R.id.sceneIconIv)).getDrawable() != null);
        assertTrue(d.findText("今日家中一切正常，请安心~") != null);
        d.click("离家模式");
        waitToast("场景执行成功");
        assertEquals("1", cloud.sceneOf(phone, "离家模式").get("actioncounts").getAsString());
        assertEquals("0", cloud.sceneOf(phone, "回家模式").get("actioncounts").getAsString());
        d.waitFor("the toolbar menu", () -> d.find(R.id.messagelist) != null);
        d.click(R.id.messagelist);
        d.waitForActivity(MessageActivity.class);
    }

    /** The centre shows the user and opens sharing, scene sharing, messages and settings. */
    @Test
    public void myCentre() {
        String phone = AppDriver.newPhone();
        cloud.addUser(phone, PWD, "王小二");
        d.signIn(phone, PWD);
        d.click("我的");
        d.waitForText("王小二");
        d.click("设备分享");
        d.waitForActivity(ShareActivity.class);
        d.back();
        d.click("场景分享");
        d.waitForActivity(SceneShareActivity.class);
        d.back();
        d.click("消息中心");
        d.waitForActivity(MessageActivity.class);
        d.back();
        d.click("设置");
        d.waitForActivity(SettingActivity.class);
    }

    /** Tapping the splash ad opens its page; the product page (in the unlinked suggestion screen) loads the product site. */
    @Test
    public void webPages() {
        String phone = AppDriver.newUser(PWD);
        d.firstStart();
        d.click(R.id.userRemberPwdIv);
        d.logIn(phone, PWD);
        d.waitFor("logged in", () -> d.app.isLogin());
        d.kill();
        try {
            cloud.setAd(cloud.putFile("ad.png", new byte[]{1, 2, 3}), "新品上市", "http://shop.vendor.example/new");
            d.launch();
            d.waitFor("the ad can be tapped", () -> d.current() instanceof SplashActivity
                    && d.find(R.id.splashIV) != null && d.find(R.id.splashIV).hasOnClickListeners());
            d.click(R.id.splashIV);
            WebViewActivity page = d.waitForActivity(WebViewActivity.class);
            assertEquals("http://shop.vendor.example/new",
                    shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            cloud.withdrawAd();
        }
        d.start(SuggestionActivity.class);
        d.waitForText("产品介绍");
        assertEquals("http://doc.vendor.example:2000/index.html",
                shadowOf((android.webkit.WebView) d.current().findViewById(R.id.productWV)).getLastLoadedUrl());
    }
}
