package com.brirebex.smarthome.wifiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.PasswordCipher;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.main.mycenter.AboutActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.EditPersonalInformationActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.HomeActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.OnlineActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.PersonalInformationActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SetUserIconActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingAlarmActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.SettingCurrencyActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.set.SettingAboutActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.CommonAddModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.editpwd.SecondModifySelectActivity;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.user.modify.ModifyPwdActivity;
import com.brirebex.smarthome.wifiapp.user.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Account, passwords, profile, avatar, alarm and other settings, about, EZVIZ service, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsTestBase {
    /** The error a form field shows, or null. */
    String fieldError(int tilId) {
        CharSequence e = ((TextInputLayout) d.find(tilId)).getError();
        return e == null ? null : e.toString();
    }

    /** The user scrolls the screen until the view shows. */
    void scrollTo(int id) {
        android.view.View v = d.current().findViewById(id);
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        d.settle();
    }

    /** Taps the row of a list (a dialog's choices) that shows the text. */
    void clickListItem(String text) {
        d.waitForText(text);
        android.view.View row = d.findText(text);
        while (!(row.getParent() instanceof android.widget.AbsListView)) row = (android.view.View) row.getParent();
        android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        d.settle();
    }

    void waitToast(String text) {
        d.waitFor("toast " + text, () -> d.toast() != null && d.toast().contains(text));
    }

    /** From the my-centre tab through settings to "security and privacy". */
    void openSecurity() {
        d.click("我的");
        d.click("设置");
        d.click("安全与隐私");
    }

    /** An empty password is refused; the login binds the push id and remembers the password. */
    @Test
    public void loginRemembersPassword() {
        String phone = AppDriver.newUser(PWD);
        d.firstStart();
        d.logIn(phone, "");
        waitToast("密码不能为空");
        d.click(R.id.userRemberPwdIv);
        d.logIn(phone, PWD);
        d.waitFor("logged in", () -> d.app.isLogin());
        d.mainTabs();
        assertEquals(cloud.tokenOf(phone), d.app.getToken());
        com.f2prateek.rx.preferences.RxSharedPreferences prefs = SharedPreferenceHelper.getInstance().getLoginPrefs();
        assertEquals(phone, prefs.getString("login_name").get());
        assertEquals(PWD, PasswordCipher.decode(prefs.getString("login_pwd").get()));
        d.waitFor("push id bound", () -> com.igexin.sdk.PushManager.getInstance().getClientid(d.app)
                .equals(cloud.openidOf(phone)));
    }

    /** A registered phone gets no code; a new one gets the SMS code and registers. */
    @Test
    public void registerWithSmsCode() {
        String taken = AppDriver.newUser(PWD);
        String phone = AppDriver.newPhone();
        d.firstStart();
        scrollTo(R.id.registerBtn);
        d.click("注册新账号");
        d.waitForActivity(RegisterActivity.class);
        d.type(R.id.nameEt, "小王");
        d.type(R.id.phoneEt, taken);
        d.click(R.id.sendVycodeTv);
        waitToast("该手机号已注册");
        d.type(R.id.phoneEt, phone);
        d.click(R.id.sendVycodeTv);
        d.waitFor("sms code", () -> cloud.lastSmsCode(phone) != null);
        d.type(R.id.pwdEt, "pass6789");
        d.type(R.id.confirmPwdEt, "pass6788");
        d.type(R.id.vycodeEt, cloud.lastSmsCode(phone));
        d.click(R.id.registerBtn);
        assertEquals("两次输入的密码不一致", fieldError(R.id.confirmPwdTIL));
        d.type(R.id.confirmPwdEt, "pass6789");
        d.click(R.id.registerBtn);
        d.waitForActivity(LoginActivity.class);
        assertTrue(cloud.hasUser(phone));
        d.logIn(phone, "pass6789");
        d.waitFor("logged in", () -> d.app.isLogin());
        assertEquals("小王", d.app.getUserInfo().getRealname());
    }

    /** An unknown phone is told so; a registered one goes on to the reset screen. */
    @Test
    public void forgotPasswordChecksPhone() {
        String phone = AppDriver.newUser(PWD);
        String unknown = AppDriver.newPhone();
        d.firstStart();
        d.click("忘记密码");
        d.type(R.id.phoneEt, unknown);
        d.click(R.id.nextBtn);
        waitToast("手机号" + unknown + "还未注册");
        d.type(R.id.phoneEt, phone);
        d.click(R.id.nextBtn);
        ModifyPwdActivity reset = d.waitForActivity(ModifyPwdActivity.class);
        assertEquals(phone, reset.getIntent().getStringExtra("phone"));
    }

    /** A wrong SMS code is refused; the right one sets the new password, which logs in. */
    @Test
    public void resetPasswordWithSmsCode() {
        String phone = AppDriver.newUser(PWD);
        d.firstStart();
        d.click("忘记密码");
        d.type(R.id.phoneEt, phone);
        d.click(R.id.nextBtn);
        d.waitForActivity(ModifyPwdActivity.class);
        d.click(R.id.sendVycodeTv);
        waitToast("验证码已发送");
        String code = cloud.lastSmsCode(phone);
        d.type(R.id.pwdEt, "newpass66");
        d.type(R.id.confirmPwdEt, "newpass66");
        d.type(R.id.vycodeEt, code.equals("000000") ? "111111" : "000000");
        d.click(R.id.commitBtn);
        waitToast("验证码错误");
        d.type(R.id.vycodeEt, code);
        d.click(R.id.commitBtn);
        d.waitForActivity(LoginActivity.class);
        d.logIn(phone, "newpass66");
        d.waitFor("logged in", () -> d.app.isLogin());
    }

    /** Settings, security, change login password: a wrong old one is refused, then the new one logs in. */
    @Test
    public void changeLoginPassword() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        openSecurity();
        d.click("修改登录密码");
        d.waitForActivity(CommonAddModifyPwdActivity.class);
        d.type(R.id.prePwdEdit, "wrong999");
        d.type(R.id.newPwdEdit, "wrong999");
        d.type(R.id.reNewPwdEdit, "wrong999");
        d.click(R.id.btnNextStep);
        assertEquals("新密码与原密码相同!", fieldError(R.id.newPwdTextInputLayout));
        d.type(R.id.newPwdEdit, "changed77");
        d.type(R.id.reNewPwdEdit, "changed77");
        d.click(R.id.btnNextStep);
        waitToast("帐号密码不匹配");
        d.type(R.id.prePwdEdit, PWD);
        d.click(R.id.btnNextStep);
        d.waitForActivity(LoginActivity.class);
        assertFalse(d.app.isLogin());
        d.logIn(phone, "changed77");
        d.waitFor("logged in", () -> d.app.isLogin());
    }

    /** Security, set the security password: letters are refused, digits are stored. */
    @Test
    public void createSecurityPassword() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        openSecurity();
        d.click("设置二级密码");
        d.waitForActivity(CommonAddModifyPwdActivity.class);
        d.type(R.id.prePwdEdit, PWD);
        d.type(R.id.newPwdEdit, "12ab");
        d.type(R.id.reNewPwdEdit, "12ab");
        d.click(R.id.btnNextStep);
        assertEquals("新安全密码只能是4-8位数字!", fieldError(R.id.newPwdTextInputLayout));
        assertNull(cloud.securityPasswordOf(phone));
        d.type(R.id.newPwdEdit, "2468");
        d.type(R.id.reNewPwdEdit, "2468");
        d.click(R.id.btnNextStep);
        waitToast("二级密码设置成功");
        d.waitFor("back on security", () -> !(d.current() instanceof CommonAddModifyPwdActivity));
        assertEquals("2468", cloud.securityPasswordOf(phone));
    }

    /** Change the security password with the old one, then with the account password. */
    @Test
    public void changeSecurityPassword() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        openSecurity();
        d.click("设置二级密码");
        d.type(R.id.prePwdEdit, PWD);
        d.type(R.id.newPwdEdit, "1357");
        d.type(R.id.reNewPwdEdit, "1357");
        d.click(R.id.btnNextStep);
        d.waitFor("security password", () -> "1357".equals(cloud.securityPasswordOf(phone)));

        d.click("设置二级密码");
        d.waitForActivity(SecondModifySelectActivity.class);
        d.click("通过原二级密码修改");
        d.type(R.id.prePwdEdit, "9999");
        d.type(R.id.newPwdEdit, "8642");
        d.type(R.id.reNewPwdEdit, "8642");
        d.click(R.id.btnNextStep);
        waitToast("安全密码错误");
        d.type(R.id.prePwdEdit, "1357");
        d.click(R.id.btnNextStep);
        waitToast("二级密码修改成功");
        d.waitForActivity(SecondModifySelectActivity.class);
        assertEquals("8642", cloud.securityPasswordOf(phone));

        d.click("忘记二级密码");
        d.type(R.id.prePwdEdit, PWD);
        d.type(R.id.newPwdEdit, "97531");
        d.type(R.id.reNewPwdEdit, "97531");
        d.click(R.id.btnNextStep);
        d.waitFor("changed by account password", () -> "97531".equals(cloud.securityPasswordOf(phone)));
    }
    /** The centre's header shows the name; tapping it opens the profile with the account's values. */
    @Test
    public void viewProfile() {
        String phone = AppDriver.newPhone();
        cloud.addUser(phone, PWD, "张小明");
        d.signIn(phone, PWD);
        d.click("我的");
        d.waitForText("张小明");
        d.click(R.id.userbgIV);
        d.waitForActivity(PersonalInformationActivity.class);
        d.waitForText("头像");
        d.waitForText(phone);
        assertTrue(d.texts().contains("张小明"));
        assertTrue(d.texts().contains("邮寄地址"));
    }

    /** The name and a checked e-mail address are edited and sent to the account. */
    @Test
    public void editProfile() {
        String phone = AppDriver.newPhone();
        cloud.addUser(phone, PWD, "张小明");
        d.signIn(phone, PWD);
        d.click("我的");
        d.click(R.id.userbgIV);
        d.click("昵称");
        d.waitForActivity(EditPersonalInformationActivity.class);
        d.type(R.id.editTV, "李大壮");
        d.click("完成");
        waitToast("修改成功");
        d.waitForActivity(PersonalInformationActivity.class);
        d.waitForText("李大壮");
        assertTrue(cloud.userInfo(phone).contains("\"realname\":\"李大壮\""));

        d.click("邮箱");
        d.type(R.id.editTV, "li@@mail");
        d.click("完成");
        assertEquals("邮箱含有不合法字符", ((EditText) d.find(R.id.editTV)).getError().toString());
        d.type(R.id.editTV, "li@mail.cn");
        d.click("完成");
        d.waitForActivity(PersonalInformationActivity.class);
        d.waitForText("li@mail.cn");
        assertTrue(cloud.userInfo(phone).contains("\"email\":\"li@mail.cn\""));
    }

    /** The phone's gallery app: hands back the picture it holds. */
    public static class GalleryApp extends Activity {
        static Uri picture;

        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            getIntent().setComponent(null); // as the caller sent it (the driver's start names the class in it)
            setResult(RESULT_OK, new Intent().setData(picture));
            finish();
        }
    }

    /** The phone's crop app: writes the square it cut to the output the caller named. */
    public static class CropApp extends Activity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            Uri out = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Bitmap in = BitmapFactory.decodeFile(getIntent().getData().getPath());
            int side = Math.min(in.getWidth(), in.getHeight());
            try (FileOutputStream os = new FileOutputStream(out.getPath())) {
                Bitmap.createBitmap(in, 0, 0, side, side).compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            getIntent().setComponent(null);
            setResult(RESULT_OK);
            finish();
        }
    }

    static void installApp(AppDriver d, Class<? extends Activity> cls, Intent handles) {
        ComponentName cn = new ComponentName(d.app.getPackageName(), cls.getName());
        ShadowPackageManager pm = shadowOf(d.app.getPackageManager());
        ActivityInfo info = pm.addActivityIfNotPresent(cn);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = info;
        pm.addResolveInfoForIntent(handles, ri);
    }

    /** The avatar from the gallery, cropped, uploaded and set on the account. */
    @Test
    public void changeAvatar() throws IOException {
        String phone = AppDriver.newUser(PWD);
        File png = new File(d.app.getCacheDir(), "holiday.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        GalleryApp.picture = Uri.fromFile(png);
        installApp(d, GalleryApp.class, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        installApp(d, CropApp.class, new Intent("com.android.camera.action.CROP").setDataAndType(GalleryApp.picture, "image/*"));

        d.signIn(phone, PWD);
        d.click("我的");
        d.click(R.id.userbgIV);
        d.click("头像");
        d.click("从手机相册选择");
        d.waitForActivity(SetUserIconActivity.class);
        d.click("完成");
        waitToast("修改成功");
        d.waitForActivity(PersonalInformationActivity.class);
        String icon = d.app.getUserInfo().getIcon();
        assertTrue(icon, icon.startsWith("upload/"));
        assertTrue(cloud.userInfo(phone).contains("\"icon\":\"" + icon + "\""));
        assertTrue(cloud.uploadedFile(icon).length > 0);
    }

    /** The phone turns while the crop app is open (the screen is run on its own, the driver has no turning): the profile screen made anew takes the crop and opens the avatar editor. */
    @Test
    public void avatarCropAfterRecreate() throws IOException {
        d.signIn(AppDriver.newUser(PWD), PWD);
        File png = new File(d.app.getCacheDir(), "holiday.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        installApp(d, CropApp.class, new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(png), "image/*"));
        ActivityController<PersonalInformationActivity> profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        shadowOf(profile.get()).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png))); // the gallery's answer
        ShadowActivity.IntentForResult crop = shadowOf(profile.get()).getNextStartedActivityForResult();
        Robolectric.buildActivity(CropApp.class, crop.intent).setup();
        profile.recreate();
        shadowOf(d.app).clearNextStartedActivities();
        shadowOf(profile.get()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        Intent editor = shadowOf(d.app).getNextStartedActivity();
        assertTrue(d.toast(), editor != null && SetUserIconActivity.class.getName().equals(editor.getComponent().getClassName()));
    }

    /** Sound off, another alarm tone and vibration off reach the account and the phone's settings. */
    @Test
    public void alarmSettings() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.click("我的");
        d.click("设置");
        d.click("报警设置");
        d.waitForActivity(SettingAlarmActivity.class);
        d.idle(1000); // the screen loads the account's settings first (a tap before that is overwritten by them)
        d.click("声音");
        d.waitFor("sound off", () -> cloud.alarmSettingsOf(phone).startsWith("0/1/"));
        d.click("报警提示音");
        clickListItem("风铃");
        d.waitFor("tone", () -> cloud.alarmSettingsOf(phone).equals("0/1/sms-received2"));
        d.waitForText("风铃");
        d.click("震动");
        d.waitFor("vibration off", () -> cloud.alarmSettingsOf(phone).equals("0/0/sms-received2"));
        d.waitFor("stored on the phone", () -> Integer.valueOf(0).equals(SpUtils.getPreference(d.app, "isShock", -1)));
        assertEquals("sms-received2", SpUtils.getPreference(d.app, "noticeSound", ""));
    }

    /** No way in (nothing opens the screen): the Wi-Fi-only download switch is stored. */
    @Test
    public void downloadOnlyOnWifi() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.start(SettingCurrencyActivity.class);
        d.click("下载");
        assertEquals(Boolean.TRUE, SpUtils.getPreference(d.app, "isDownloadWithWifi", false));
        d.click("下载");
        assertEquals(Boolean.FALSE, SpUtils.getPreference(d.app, "isDownloadWithWifi", true));
    }

    /** About shows the version; the check finds nothing, then offers the release the cloud publishes. */
    @Test
    public void aboutAndUpdateCheck() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.click("我的");
        d.click("设置");
        d.click("关于");
        d.waitForActivity(SettingAboutActivity.class);
        d.waitFor("version", () -> d.findText("版本:1.0(1)") != null);
        d.click(R.id.checkVersion);
        waitToast("暂无更新");
        try {
            cloud.publishRelease("7", "1.7", "upload/app-1.7.apk", false);
            d.click("检查更新");
            d.waitForText("程序有更新");
            assertTrue(d.findText("更新版本：1.7") != null);
            d.click("取消");
            assertNull(d.dialog());
        } finally {
            cloud.withdrawRelease();
        }
    }

    /** Settings, open the EZVIZ service: not yet open, so an SMS code is asked for and the service opens. */
    @Test
    public void openEzvizService() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.click("我的");
        // The EZVIZ SDK starts once the phone permission is allowed (at the start or, as here, in the sharing hub).
        d.click("设备分享");
        d.back();
        d.click("设置");
        d.click("开启萤石云服务");
        d.waitForText("开通萤石服务");
        assertEquals("还未开通萤石云服务", d.toast());
        d.click(R.id.getSmsCode);
        d.waitFor("sms code", () -> cloud.lastSmsCode(phone) != null);
        d.type(R.id.smsCodeEt, cloud.lastSmsCode(phone));
        d.click("确定");
        waitToast("开通萤石云服务成功");
        assertTrue(cloud.ezvizServiceOpened(phone));
        d.click("开启萤石云服务");
        waitToast("已开通萤石云服务");
    }

    /** No way in (nothing opens these screens): the old about, home and online screens show. */
    @Test
    public void placeholderScreens() {
        String phone = AppDriver.newUser(PWD);
        d.signIn(phone, PWD);
        d.start(AboutActivity.class);
        d.click(R.id.give_scoreTV);
        waitToast("去评分");
        d.click(R.id.serve_protocolTV);
        waitToast("服务协议");
        d.click(R.id.checkUpdateBtn);
        waitToast("检查更新");
        assertTrue(d.start(HomeActivity.class) instanceof HomeActivity);
        assertTrue(d.start(OnlineActivity.class) instanceof OnlineActivity);
        d.settle();
        assertTrue(d.current() instanceof OnlineActivity);
    }
}
