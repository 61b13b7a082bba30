/*
 * End-to-end Robolectric tests of adding devices, on a fixed 360x640 dp screen. Helpers at the top
 * act as the host and the user. onWifi fakes a Wi-Fi connection, cameraSees feeds a QR code to the
 * scanner's camera, and the others tap, scroll and find menu items. Wi-Fi pairing tests run a
 * WifiDeviceSim inside try-with-resources, so it is closed when the test ends. They then check the
 * password the device received and the feed ids, owners and keys through cloud. The
 * pairing.broadcast system property is always cleared in a finally.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.mydevice.add.AddDeviceActivity;
import com.brirebex.smarthome.wifiapp.smartlink.BindDeviceWifiSmartlinkActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import sdkstub.pairing.WifiDeviceSim;

/** Adding devices: QR scan, guides, Wi-Fi pairing, Zigbee join, owner check, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AddDeviceJobsTest extends JobsTestBase {
    // ------------------------------------------------------------------ what the host and user do

    /** The phone is on the Wi-Fi network ssid (the system's sticky connectivity broadcast tells the app). */
    static void onWifi(AppDriver d, String ssid) {
        // The BSSID is a fixed value and the SSID is the one given. The WifiManager then reports
        // this as its connection.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        shadowOf((WifiManager) d.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Wi-Fi is marked connected and available, so ConnectivityManager reports the phone as
        // online over Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) d.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The broadcast is sticky, so receivers registered after this call still get it.
        d.app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The scanner is open: the system makes its preview surface and the camera sees a QR code of the text. */
    static void cameraSees(AppDriver d, String text) throws Exception {
        CaptureActivity capture = d.waitForActivity(CaptureActivity.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.previewSv)).getFakeSurfaceHolder();
        // The surface callbacks are called by hand, which is how the scanner gets to open its
        // camera.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        d.settle();
        // The scanner's private camera field is read by reflection to reach the camera's shadow
        // and its preview size.
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full luma plane plus half as many bytes of chroma. A 640x480 preview,
        // for example, needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luma 255 makes the frame white, and chroma 128 in the rest of the buffer makes it
        // colourless.
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        // The 360-pixel code is centred, which needs a preview at least 360 pixels each way;
        // otherwise the offsets go negative.
        int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Only the luma byte of each dark module is set to 0; the chroma stays neutral.
                if (qr.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Each caller waits for the scanner to finish before checking the result.
        d.waitFor("the scan result", capture::isDestroyed);
    }

    /** Taps the view with the id in the list row that shows the text. */
    static void tapIn(AppDriver d, String row, int id) {
        d.waitForText(row);
        View v = d.findText(row);
        while (v.getParent() instanceof View && v.findViewById(id) == null) v = (View) v.getParent();
        v.findViewById(id).performClick();
        d.settle();
    }

    /** Taps the action bar's item with the title. */
    static void menu(AppDriver d, String title) {
        // The action bar's items may appear after the screen does, so the search is repeated until
        // the title is found.
        d.waitFor("menu " + title, () -> menuItem(d, d.current().getWindow().getDecorView(), title) != null);
        menuItem(d, d.current().getWindow().getDecorView(), title).performClick();
        d.settle();
    }

    static boolean hasMenu(AppDriver d, String title) {
        return menuItem(d, d.current().getWindow().getDecorView(), title) != null;
    }

    private static View menuItem(AppDriver d, View v, String title) {
        // contentEquals compares the title with any CharSequence title; the tree is searched depth
        // first and the first match wins.
        if (v instanceof ActionMenuItemView && title.contentEquals(((ActionMenuItemView) v).getItemData().getTitle())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = menuItem(d, ((ViewGroup) v).getChildAt(i), title);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Swipes the list up until the text shows. */
    static void scrollTo(AppDriver d, int listId, String text) {
        // At most 30 steps of 150 px, about 4500 px in all. A text still not found by then is left
        // to fail at the next tap.
        for (int i = 0; i < 30 && d.findText(text) == null; i++) {
            ((View) d.find(listId)).scrollBy(0, 150);
            d.settle();
        }
    }

    /** Long-presses the list row that shows the text. */
    static void longPress(AppDriver d, String text) {
        d.waitForText(text);
        View v = d.findText(text);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        d.settle();
    }

    /** The app is closed, started again from the launcher and another user logs in. */
    static MainActivity switchUser(AppDriver d, String phone) {
        // Killing and relaunching makes the login screen come back, so the next user signs in from
        // scratch.
        d.kill();
        d.launch();
        d.waitForActivity(LoginActivity.class);
        d.logIn(phone, PWD);
        d.waitFor("logged in as " + phone, () -> phone.equals(d.app.getLoginName()));
        return d.mainTabs();
    }

    static void openAddDevice(AppDriver d) {
        d.click("设备");
        d.click(R.id.adddevice);
        d.waitForActivity(AddDeviceActivity.class);
    }

    // ------------------------------------------------------------------ the jobs

    /** The scanner decodes the camera's QR code; an unknown code is refused, a music pad's code binds it. */
    @Test
    public void scanningQrCodeBindsDevice() throws Exception {
        String phone = AppDriver.newUser(PWD);
        // The device exists on the server with no user, so the scan below can bind it.
        long pad = cloud.registerDevice("ATARWAA1C0FFEE000001", 0);
        d.signIn(phone, PWD);
        openAddDevice(d);
        d.click("扫描二维码添加设备");
        // Arbitrary text must be refused, with the text itself in the toast, and the add screen
        // stays current.
        cameraSees(d, "hello world!");
        d.waitFor("the refusal", () -> "无效的二维码:hello world!".equals(d.toast()));
        assertTrue(d.current() instanceof AddDeviceActivity);

        d.idle(300);
        d.click("扫描二维码添加设备");
        // A colon-separated code whose third field is the registered uuid must bind that device to
        // this user.
        cameraSees(d, "ATARWAA1:WAA1:ATARWAA1C0FFEE000001:8899");
        d.waitFor("the bind", () -> d.current() instanceof MainActivity);
        assertEquals("设备绑定成功", d.toast());
        assertEquals(phone, cloud.ownerOf(pad));
    }

    /** Smartlink sends the network to the device, which then binds through the local UDP bind and the cloud. */
    @Test
    public void wifiPairingBindsDevice() throws Exception {
        // The user already owns one device, so the newly paired one is the second of two feeds.
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁");
        onWifi(d, "HomeNet");
        try (WifiDeviceSim socket = new WifiDeviceSim("ATARW1A1A1B2C3D4E5F6").start(true)) {
            d.signIn(phone, PWD);
            openAddDevice(d);
            d.click("智能插座");
            d.click("Wi-Fi智能插座 CZ10W");
            d.click(R.id.next_step);
            d.waitForActivity(BindDeviceWifiSmartlinkActivity.class);
            // The SSID field is prefilled from the Wi-Fi connection set up by onWifi.
            assertEquals("HomeNet", ((android.widget.EditText) d.find(R.id.ssidEt)).getText().toString());
            d.type(R.id.pwdEt, "wifi-pass-1");
            d.click(R.id.startBtn);
            d.waitForText("设备配网并绑定成功");

            assertEquals("HomeNet", socket.ssid());
            assertEquals("wifi-pass-1", socket.password());
            List<Long> feeds = cloud.feedIdsOf(phone);
            assertEquals(2, feeds.size());
            long added = feeds.get(1);
            assertEquals("ATARW1A1A1B2C3D4E5F6", cloud.uuidOf(added));
            // The device must receive the feed id and access key the server gave the new feed.
            assertEquals(String.valueOf(added), socket.feedId());
            assertEquals(cloud.accessKeyOf(added), socket.accessKey());

            d.click(R.id.ok);
            assertTrue(d.current() instanceof MainActivity);
        }
    }

    /** The add screen lists the categories, a category its models, a model its guide; the guide leads on to pairing. */
    @Test
    public void guidesLeadFromCategoryToPairing() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        openAddDevice(d);
        d.click("传感器");
        for (String model : new String[]{"温湿度传感器", "门磁传感器", "紧急按钮", "人体红外传感器"}) d.waitForText(model);
        d.click("门磁传感器");
        d.waitForText("装好电池，用卡针长按传感器的复位孔约5秒，直到指示灯闪烁");
        d.back();
        d.back();
        d.click("智能插座");
        d.click("Wi-Fi智能插座 CZ10W");
        d.waitForText("接通设备电源，长按设备按键约5秒，直到指示灯快速闪烁");
        d.click(R.id.next_step);
        BindDeviceWifiSmartlinkActivity pairing = d.waitForActivity(BindDeviceWifiSmartlinkActivity.class);
        // The pairing screen holds only the model prefix of the uuid, not a full device id.
        assertEquals("ATARW1A1", pairing.uuid);
        d.waitForText("开始配网");
    }

    /** The third guide checks a typed code: another type's code is refused, another user's camera is named. */
    @Test
    public void thirdGuideChecksTypedCode() {
        String other = AppDriver.newUser(PWD, "ATARW4A3D23456789:客厅摄像机");
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        openAddDevice(d);
        scrollTo(d, R.id.devicetypeRV, "摄像机");
        d.click("摄像机");
        d.click("网络摄像机 SXJ296");
        d.click(R.id.next_step);
        // A socket's uuid typed into a camera model's guide must be refused on the spot.
        d.type(R.id.uuidET, "ATARW1A1A1B2C3D4E5F6");
        d.click(R.id.commitTV);
        assertEquals("您输入的UUID与当前设备不符！", d.toast());
        d.back();
        d.back();
        d.click("云台摄像机 C6");
        d.click(R.id.next_step);
        d.type(R.id.uuidET, "ATARW4A3D23456789");
        d.click(R.id.commitTV);
        d.waitFor("the owner", () -> ("该设备已经与其他用户(" + other + ")绑定!").equals(d.toast()));
        // Another user's camera is reported only by toast, with no dialog.
        assertEquals(null, d.dialog());

        // An unowned camera leads on to opening the camera service with an SMS code.
        d.type(R.id.uuidET, "ATARW4A3D34567890");
        d.click(R.id.commitTV);
        d.waitForText("开通萤石服务");
        d.click(R.id.getSmsCode);
        d.waitFor("the SMS code", () -> cloud.lastSmsCode(phone) != null);
        d.type(R.id.smsCodeEt, cloud.lastSmsCode(phone));
        d.click("确定");
        d.waitFor("the service opened", () -> cloud.ezvizServiceOpened(phone));
    }

    /** Without a gateway the guide offers to bind one (found by search, bound over UDP); then the gateway lets the sensor join. */
    @Test
    public void zigbeeSensorJoinsThroughGateway() throws Exception {
        String phone = AppDriver.newUser(PWD, "ATARW1A1:客厅插座");
        // The broadcast target is pointed at loopback port 38901, where the gateway simulator
        // listens.
        System.setProperty("pairing.broadcast", "127.0.0.1:38901");
        try (WifiDeviceSim gateway = new WifiDeviceSim("ATARWZA1AABBCCDDEEFF", "客厅网关", 38901).start(false)) {
            d.signIn(phone, PWD);
            openAddDevice(d);
            d.click("传感器");
            d.click("门磁传感器");
            d.click(R.id.next_step);
            d.click("绑定网关");
            d.click("搜索网关");
            d.waitForText("选择绑定的网关");
            d.click("绑定");
            d.waitForText("客厅网关绑定成功");
            // The user owns a socket first, so the gateway is the second feed.
            long gw = cloud.feedIdsOf(phone).get(1);
            assertEquals("ATARWZA1AABBCCDDEEFF", cloud.uuidOf(gw));
            assertEquals(String.valueOf(gw), gateway.feedId());
            d.click("确定");
            d.waitForActivity(MainActivity.class);

            openAddDevice(d);
            d.click("传感器");
            d.click("门磁传感器");
            d.click(R.id.next_step);
            d.waitForText("选择网关");
            d.click("入网");
            d.click(R.id.deviceLayout);
            d.waitForText("入网中，请按子设备的配网键…");
            d.waitFor("the join command", () -> "允许入网命令发送成功".equals(d.toast()));
            // The join command must appear on the gateway's joinnetwork1 stream as "1".
            assertEquals("1", cloud.streamValue(gw, "joinnetwork1"));
            // The sensor is added on the server side under the gateway; the app's list must then
            // show it, and the user must own it.
            long sensor = cloud.addSubDevice(gw, "ATARZ7A1", 0, "新门磁");
            d.waitForText("Z7A1");
            assertEquals(phone, cloud.ownerOf(sensor));
        } finally {
            System.clearProperty("pairing.broadcast");
        }
    }

    /** Before a camera is bound its owner is asked for: one's own is told, another user's closes the screen. */
    @Test
    public void ownerIsCheckedBeforeBinding() throws Exception {
        String other = AppDriver.newUser(PWD, "ATARW4A3D12345678:客厅摄像机");
        String phone = AppDriver.newUser(PWD, "ATARW4A3D87654321:我的摄像机");
        d.signIn(phone, PWD);
        openAddDevice(d);
        d.click("扫描二维码添加设备");
        // The fields are separated by \r, and the second field matches this user's camera uuid
        // after ATARW4A3.
        cameraSees(d, "ys\rD87654321\rABCDEF\rC6");
        d.waitFor("the notice", () -> "该设备已与当前账户绑定".equals(d.toast()));
        d.idle(300);
        d.click("扫描二维码添加设备");
        cameraSees(d, "ys\rD12345678\rABCDEF\rC6");
        // Another user's camera brings up a dialog naming that user, and confirming it returns to
        // the main screen.
        d.waitForText("该设备已经与其他用户(" + other + ")绑定!");
        d.click("确定");
        d.waitForActivity(MainActivity.class);
        // Scanning must not change who owns the other user's camera.
        assertEquals(other, cloud.ownerOf(cloud.feedIdsOf(other).get(0)));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** Pairing a Wi-Fi device that another user owns ends in a failure that names the owner; the device stays theirs. */
    @Test
    public void pairingDeviceOfAnotherUserNamesOwner() throws Exception {
        String other = AppDriver.newUser(PWD, "ATARW1A1C0C0C0C0C0C0:隔壁插座");
        String phone = AppDriver.newUser(PWD);
        // The socket's feed id is read before the attempt, so its owner can be checked afterwards.
        long socket = cloud.feedIdsOf(other).get(0);
        onWifi(d, "HomeNet");
        try (WifiDeviceSim device = new WifiDeviceSim("ATARW1A1C0C0C0C0C0C0").start(true)) {
            d.signIn(phone, PWD);
            openAddDevice(d);
            d.click("智能插座");
            d.click("Wi-Fi智能插座 CZ10W");
            d.click(R.id.next_step);
            d.type(R.id.pwdEt, "wifi-pass-1");
            d.click(R.id.startBtn);
            // The failure toast names the current owner, and the screen then shows that the bind
            // failed.
            d.waitFor("the refusal", () -> ("设备已经与" + other + "绑定").equals(d.toast()));
            d.waitForText("设备绑定失败，请重试");
            assertEquals(other, cloud.ownerOf(socket));
            // The refused pairing must add no feed to this user.
            assertTrue(cloud.feedIdsOf(phone).isEmpty());
        }
    }

    /** The other pairing branches: esptouch (a gas sensor) and SmartConfig with third-party activation (the voice control centre). */
    @Test
    public void pairingThroughEsptouchAndSmartConfig() throws Exception {
        String phone = AppDriver.newUser(PWD);
        onWifi(d, "HomeNet");
        // Loopback without a port for these two pairing branches; the property is cleared in the
        // finally below.
        System.setProperty("pairing.broadcast", "127.0.0.1");
        try (WifiDeviceSim gas = new WifiDeviceSim("ATARW8A1101010101010").start(true)) {
            d.signIn(phone, PWD);
            openAddDevice(d);
            d.click("传感器");
            d.click("可燃气体传感器");
            d.click(R.id.next_step);
            d.type(R.id.pwdEt, "wifi-pass-2");
            d.click(R.id.startBtn);
            d.waitForText("设备配网并绑定成功");
            assertEquals("wifi-pass-2", gas.password());
            d.click(R.id.ok);
        }
        // The user stays logged in from the first pairing, so the add screen is opened again
        // straight away.
        try (WifiDeviceSim voice = new WifiDeviceSim("ATARWBA1202020202020").start(true)) {
            openAddDevice(d);
            scrollTo(d, R.id.devicetypeRV, "语音控制中心");
            d.click("语音控制中心");
            // The category and its model share the same label, so the label is tapped twice.
            d.click("语音控制中心");
            d.click(R.id.next_step);
            d.type(R.id.pwdEt, "wifi-pass-3");
            d.click(R.id.startBtn);
            d.waitForText("设备配网并绑定成功");
            assertEquals("wifi-pass-3", voice.password());
        } finally {
            System.clearProperty("pairing.broadcast");
        }
        // The feeds are listed in binding order: the gas sensor first, then the voice control
        // centre.
        List<Long> feeds = cloud.feedIdsOf(phone);
        assertEquals("ATARW8A1101010101010", cloud.uuidOf(feeds.get(0)));
        assertEquals("ATARWBA1202020202020", cloud.uuidOf(feeds.get(1)));
    }
}
