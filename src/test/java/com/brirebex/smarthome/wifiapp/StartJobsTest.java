/*
 * Runs the app from a cold launch through welcome, login, the main tabs and logout. Besides the
 * screens, it checks what a session leaves behind: stored preferences, the device cache, the
 * socket and ping counts the cloud keeps, the message store and the system log. Each test creates
 * its own accounts and reaches a session through firstStart with logIn, or through signIn. kill
 * followed by launch stands for a later start of the same install.
 */
package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirebex.smarthome.base.model.MessageModel;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;
import com.brirebex.smarthome.wifiapp.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Start, welcome, main tabs, bootstrap, live state, logout, forced re-login, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends JobsTestBase {
    /** A later start shows the splash and logs in with the remembered password. */
    @Test
    public void splashLogsInWithRememberedPassword() {
        String phone = AppDriver.newUser(PWD);
        d.firstStart();
        // Ticking remember-password before logging in is what allows the next launch to log in
        // without the form.
        d.click(R.id.userRemberPwdIv);
        d.logIn(phone, PWD);
        d.waitFor("logged in", () -> d.app.isLogin());
        // kill ends the run so that the next launch starts again from the launcher.
        d.kill();

        // launch returns the first activity, which must now be the splash instead of the welcome
        // pages.
        assertTrue(d.launch() instanceof SplashActivity);
        d.waitForActivity(MainActivity.class);
        d.waitFor("auto-login", () -> d.app.isLogin());
        assertEquals(phone, d.app.getLoginName());
        // No login screen may appear anywhere in the activity stack during the auto-login.
        assertFalse(d.activities().stream().anyMatch(a -> a instanceof LoginActivity));
    }

    /** The first start shows the three welcome pages; the last one's button opens the main screen. */
    @Test
    public void firstStartShowsWelcomePages() {
        d.launch();
        WelcomeActivity welcome = d.waitForActivity(WelcomeActivity.class);
        android.support.v4.view.ViewPager pager = welcome.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the third page; jumping there without animation puts its button in place at
        // once.
        pager.setCurrentItem(2, false);
        d.click("立即体验");
        d.waitForActivity(LoginActivity.class);
        // The button opens login on top of the main screen, which stays at the bottom of the
        // stack.
        assertTrue(d.activities().get(0) instanceof MainActivity);
    }

    /** Login reaches the main tabs, which list the cloud's devices; also a wrong password. */
    @Test
    public void loginShowsTabsWithDevices() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁", "ATARW1A1:客厅插座");
        d.firstStart();
        d.logIn(phone, "wrong999");
        // The mismatch text is matched with contains, and the user must stay on login.
        d.waitFor("the error toast", () -> d.toast() != null && d.toast().contains("帐号密码不匹配"));
        assertTrue(d.current() instanceof LoginActivity);

        d.logIn(phone, PWD);
        d.mainTabs();
        d.click("设备");
        d.waitForText("前门门磁");
        d.waitForText("客厅插座");
        d.click("我的");
        d.waitForText("消息中心");
        // After switching to 我的, the device name is no longer found, so findText sees only the
        // visible tab.
        assertNull(d.findText("客厅插座"));
    }

    /** The graph built at the start serves the login, which brings the member settings and the device cache. */
    @Test
    public void bootstrapServesTheSession() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁");
        long door = cloud.feedIdsOf(phone).get(0);
        d.signIn(phone, PWD);
        // The default of -1 makes a missing preference fail the wait; 1 shows the member settings
        // fetched at login were stored.
        d.waitFor("member settings", () -> Integer.valueOf(1).equals(SpUtils.getPreference(d.app, "isSound", -1)));
        // The cache must belong to this user and already hold the door sensor's info.
        d.waitFor("the device cache", () -> phone.equals(d.app.getDeviceCache().getUserId())
                && d.app.getDeviceCache().getDeviceInfo(door) != null);
    }

    /** The WebSocket authenticates and pings; a state the cloud pushes shows in the list. */
    @Test
    public void pushedStateShowsInDeviceList() {
        String phone = AppDriver.newUser(PWD, "ATARZ7A1:前门门磁");
        long door = cloud.feedIdsOf(phone).get(0);
        d.signIn(phone, PWD);
        d.click("设备");
        d.waitForText("前门门磁");
        // Exactly one socket is counted for the user before the pushed state is sent.
        d.waitFor("socket auth", () -> cloud.socketCount(phone) == 1);
        d.waitFor("a ping", () -> cloud.pingCount(phone) > 0);
        // Setting state1 to 1 on the door sensor must show up in its row as 开门.
        cloud.setStream(door, "state1", "1");
        d.waitForText("开门");
    }

    /** Logging out in the settings returns to login and ends the session. */
    @Test
    public void logoutReturnsToLogin() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.click("我的");
        d.click("设置");
        d.waitForActivity(SettingActivity.class);
        d.click("退出登录");
        d.waitForActivity(LoginActivity.class);
        assertFalse(d.app.isLogin());
        // Logout must also close the socket, so the cloud's count drops to zero.
        d.waitFor("socket closed", () -> cloud.socketCount(phone) == 0);
    }

    /** A login on another phone ends the token; the push brings the re-login dialog. */
    @Test
    public void invalidTokenBringsReloginDialog() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        // loginElsewhere ends the token on the cloud side, which must make the app show the dialog
        // and drop its login.
        cloud.loginElsewhere(phone);
        d.waitForText("您的账号在其他手机登录");
        assertFalse(d.app.isLogin());
        List<List<MessageModel>> stored = new ArrayList<>();
        // subscribe collects each list that queryMessages emits; the wait needs the first one to
        // hold exactly one stored notice.
        d.app.getMessageDao().queryMessages(phone).subscribe(stored::add);
        d.waitFor("the notice in the message store", () -> !stored.isEmpty() && stored.get(0).size() == 1);
        d.click("重新登录");
        d.waitForActivity(LoginActivity.class);
    }

    /** Signing in does not write the session token to the system log. */
    @Test
    public void signInLogsNoToken() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        String token = cloud.tokenOf(phone);
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            // String.valueOf turns a null message into "null", and each line is used as its own
            // failure message.
            String line = String.valueOf(item.msg);
            assertFalse(line, line.contains(token));
        }
    }
}
