/*
 * Runs the launch screen. A first launch of a version goes to the guide pages, and an existing
 * session goes straight to MainActivity. Otherwise three jobs run together: a saved-credential
 * auto-login, an ad image request and a five-second timer. Each job sets its own finished flag,
 * then calls showAd or skipAd, which open MainActivity only once loginFinished, adFinished and
 * delayFinished are all true. loginRequired, adDisplayed and waitDone mark results that no longer
 * need to trigger that check, and a SplashFinishEvent on the bus closes the screen.
 */
package com.brirebex.smarthome.wifiapp.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.igexin.sdk.PushManager;
import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.ImgMsgResponse;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.event.SplashFinishEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.AppInfoUtils;
import com.brirebex.smarthome.base.util.DeviceUtils;
import com.brirebex.smarthome.base.util.ImageLoader;
import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.main.mycenter.MessageUtil;
import com.brirebex.smarthome.wifiapp.user.login.LoginCallbackAdapter;
import com.brirebex.smarthome.wifiapp.user.login.LoginComponent;
import com.brirebex.smarthome.wifiapp.user.login.LoginContract;
import com.brirebex.smarthome.wifiapp.user.login.LoginPresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivityWithoutLogin {

    /**
     * Filled by SplashActivity_ViewBinding. It shows the cached or newly fetched ad image, or the
     * packaged splash drawable.
     */
    @BindView(R.id.splashIV)
    ImageView splashIV;

    /**
     * Injected in startAutoLogin; tryAutoLogin and bindOpenId both call it.
     */
    @Inject
    LoginPresenter loginPresenter;

    //标记是否已经已经导航到其他页面
    boolean navigated = false;
    //标记自动登录流程已完成
    private boolean loginFinished;
    //标记不再等待自动登录结果
    private boolean loginRequired;
    //标记闪屏计时已结束
    boolean delayFinished;
    //标记不再等待广告结果
    boolean adDisplayed;
    //标记广告加载已完成
    boolean adFinished;
    //标记不再等待闪屏计时
    boolean waitDone;
    /**
     * Kept across showAd calls, so an address that arrives before login finishes can still be
     * attached once login does; it stays null while no non-empty address has come.
     */
    private View.OnClickListener adClickListener;
    /**
     * Five-second timer subscription, cancelled by finishDelayWait when navigation starts.
     */
    private Subscription delaySubscription;
    /**
     * Ad request subscription, cancelled by finishAdWait when the timer ends first or navigation
     * starts.
     */
    private Subscription adSubscription;
    /**
     * First SplashFinishEvent received; once it is non-null, later events are ignored.
     */
    private SplashFinishEvent finishEvent;
    AutoLoginCallback autoLoginCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and later the content runs edge to edge under transparent system bars; older
        // systems get a plain fullscreen window instead.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // requestFeature must run before setContentView, or the platform throws once content
            // exists.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //去掉半透明状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //内容延伸到状态栏和导航栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //底部虚拟键盘区域设置透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        }else {
            //低版本系统的窗口设置
            setupLegacyWindow();
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        loadIcon();
        // Injection comes before load, because load may call tryAutoLogin, which uses
        // loginPresenter.
        startAutoLogin();
        // Passing true makes load request an ad; with false, the ad would count as finished at
        // once.
        load(true);

        finishEvent = null;
        RxBusHelper.register2(this);
    }

    /**
     * 启动页 icon
     */
    private void loadIcon() {
        // handleAdResponse writes this key after a successful ad fetch, so later launches start
        // with the last ad image. An empty value keeps the packaged image.
        String iconUrl = (String)SpUtils.getPreference(this, "iconUrl", "");
        if (iconUrl != null && !iconUrl.equals("")) {
            splashIV.setScaleType(ImageView.ScaleType.FIT_XY);
            new ImageLoader(this).load(iconUrl, splashIV);
        }
    }

    //低版本系统的窗口设置：无标题栏，全屏
    private void setupLegacyWindow() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初次安装或更新
     */
    private boolean isFirstLaunch() {
        // The key ends with the version name, so a new version has no stored flag and reads the
        // false default. It counts as a first launch until WelcomeActivity stores true under that
        // key.
        return !(Boolean)SpUtils.getPreference(this, "isFirst" + AppInfoUtils.getVersionName(this), false);
    }

    /**
     * 打开新手引导页面
     */
    private void openWelcome() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Subscribe
    public void onEvent(SplashFinishEvent splashFinishEvent) {
        Log.e("SplashActivity","onEvent:"+splashFinishEvent);
        if (finishEvent == null) {
            finishEvent = splashFinishEvent;
            // just(0) is created on subscribe, delayed 50 ms on the computation scheduler and
            // delivered on the main thread, where SplashFinishAction calls finish.
            Observable.defer(DeferredSplashSupplier.get())
                    .subscribeOn(Schedulers.computation())
                    .delay(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SplashFinishAction.create(this));
        }

    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    /**
     * Starts MainActivity without finishing this screen; onEvent or onActivityResult finish it.
     */
    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void checkLogin() {
    }

    @Override
    public void onBackPressed() {
        //启动页屏蔽返回键
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK moves on to MainActivity; any other result leaves the
        // splash screen showing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                openMain();
                finish();
            }
        }
    }

    //注入登录Presenter，登录结果回调给autoLoginCallback
    private void startAutoLogin() {
        autoLoginCallback = new AutoLoginCallback();
        LoginComponent.builder()
                .loginCallbackAdapter(new LoginCallbackAdapter(autoLoginCallback))
                .appComponent(getDeviceManager()).build()
                .injectSplashActivity(this);
    }

    //绑定消息推送client_id到服务器
    public void bindOpenId(Context context, String openid) {
        // If the push SDK has no client id yet, no binding request is sent for this login.
        String clientid = PushManager.getInstance().getClientid(context);
        Log.e("bindOpenId", "clientId = " + clientid);
        if (!TextUtils.isEmpty(clientid)) {
            BindOpenidRequest request = new BindOpenidRequest(openid, clientid);
            loginPresenter.bindOpenId(request);
        }
    }

    /**
     * 自动登录
     *
     * @return 登录刷新是否已启动
     */
    public boolean tryAutoLogin() {
        com.f2prateek.rx.preferences.RxSharedPreferences loginPrefs = SharedPreferenceHelper.getInstance().getLoginPrefs();

        //尝试自动登录
        String loginName = loginPrefs.getString("login_name", "").get();
        String password = loginPrefs.getString("login_pwd", "").get();
        // Auto-login needs a stored name, a stored password and the remember flag set to true. If
        // any is missing, the method returns false, and load treats login as already finished.
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
            Boolean rememberPwd = loginPrefs.getBoolean("login_rember_pwd", false).get();
            if (rememberPwd != null && rememberPwd) {
                LoginRequest request = new LoginRequest();
                request.setMachineid(DeviceUtils.getMachineId(getApplicationContext()));
                request.setLoginname(loginName);
                request.setPassword(password);
                // The check is the MD5 text of the name followed by the password; name user1 with
                // password pw gives md5Text("user1pw").
                request.setCheck(Md5Utils.md5Text(request.getLoginname() + password));
                // The outcome arrives later through AutoLoginCallback; true means only that the
                // request was started.
                loginPresenter.login(request, true);
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void load(boolean getAd) {
        // No login, ad or timer job starts on this path. loginRequired, adDisplayed and waitDone
        // are set so that no callback would run the navigation check.
        if (isFirstLaunch()) {
            Log.e("splashLoad", "isFirstLoad");
            //首次安装或升级后使用
            loginRequired = true;
            adDisplayed = true;
            delayFinished = false;
            adFinished = false;
            loginFinished = false;
            waitDone = true;
            openWelcome();
        } else if (getApp().isLogin()) {
            //已登录到主页
            openMain();
        } else {
            // With auto-login running, loginRequired stays false, so finishAutoLogin re-runs the
            // check. Without it, login counts as done, and only the ad and the timer decide.
            if (tryAutoLogin()) {
                loginFinished = false;
                loginRequired = false;
                Log.e("splashLoad", "autoLogin start");
            } else {
                loginFinished = true;
                loginRequired = true;
            }
            // Without an ad request, both ad flags are set at once, so the ad never holds up
            // navigation.
            if (getAd) {
                adFinished = false;
                loadAd(AdLoadedAction.create(this), AdFailedAction.create(this));
                Log.e("splashLoad", "getAd start");
            } else {
                adFinished = true;
                adDisplayed = true;
            }
            //同时启动闪屏计时器
            delayFinished = false;
            // The timer enforces the minimum splash time: navigation waits for it even when login
            // and ad finish earlier.
            delaySubscription = Observable.defer(SplashDelaySupplier.get())
                    .subscribeOn(Schedulers.computation())
                    .delay(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilDestroy2())
                    .subscribe(DelayEndAction.create(this));
            Log.e("splashLoad", "delay start");
        }
    }

    /**
     * Re-runs the navigation check with no address, keeping any listener an earlier showAd saved.
     */
    final void skipAd() {
        showAd(null);
    }

    /**
     * Shared gate for every splash job. Example with auto-login: the ad arrives at 1 s and saves
     * its listener, but login is pending, so nothing is attached. Login ends at 2 s, and skipAd
     * attaches the listener. The timer ends at 5 s; DelayEndAction settles the ad wait and calls
     * skipAd, all three flags are true, and MainActivity opens.
     */
    void showAd(String address) {
        if (!navigated) {
            if (!TextUtils.isEmpty(address)) {
                adClickListener = AdClickListener.create(this, address);
            }
            //广告加载结束，登录检验已成功，则广告显示创建广告点击监听器
            if (loginFinished && adFinished && adClickListener != null) {
                findViewById(R.id.splashIV).setOnClickListener(adClickListener);
            }
            // navigated is set first, so later callbacks return at the top instead of opening
            // MainActivity again; settling all three waits also cancels the pending subscriptions.
            if (loginFinished && adFinished && delayFinished) {
                navigated = true;
                markLoginReady();
                finishAdWait();
                finishDelayWait();
                openMain();
            }
        }
    }

    //点击广告后进入主页并带上广告地址
    static void openAdDetail(SplashActivity activity, String address, View view) {
        // Setting navigated stops showAd from also opening MainActivity. The address travels as
        // the "adress" extra, beside "isSplsh" set to true, and this screen is not finished here.
        activity.navigated = true;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isSplsh", true);
        intent.putExtra("adress", address);
        activity.startActivity(intent);
    }

    /**
     * The checks make repeat calls do nothing; the field is cleared only after an actual
     * unsubscribe.
     */
    private void unsubscribeDelay() {
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();
            delaySubscription = null;
        }
    }

    private void unsubscribeAd() {
        if (adSubscription != null && !adSubscription.isUnsubscribed()) {
            adSubscription.unsubscribe();
            adSubscription = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void loadAd(final Action1<String> onAd, final Action0 onLoginFailed) {
        String time = MessageUtil.format2(MessageUtil.compactDateTimeFormat, System.currentTimeMillis());
        int width = 20;
        // Stored so that finishAdWait can cancel it. Results arrive on the main thread and go to
        // AdSuccessAction or AdErrorAction, each holding the failure callback.
        adSubscription = getDeviceManager().getDeviceApi()
                .getImgMessage(time, width)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilDestroy2())
                .subscribe(
                        AdSuccessAction.create(this, onAd, onLoginFailed),
                        AdErrorAction.create(this, onLoginFailed));
    }

    @SuppressWarnings("unchecked")
    static void handleAdResponse(SplashActivity activity, Action1 onAd, Action0 onFailed, ImgMsgResponse response) {
        Log.e("splashLoad", "getAd " + response);
        // On success, the image URL is BASE_URL plus response.url. It is saved as iconUrl for
        // loadIcon on later launches, shown now, and the ad address is passed to onAd.
        if (response.isSuccess()) {
            String iconUrl = ApiConfig.BASE_URL + response.url;
            SpUtils.putPreference(activity, "iconUrl", iconUrl);
            activity.splashIV.setScaleType(ImageView.ScaleType.FIT_XY);
            new ImageLoader(activity).load(iconUrl, activity.splashIV);
            onAd.call(response.address);
        } else {
            // An unsuccessful reply, like an error in handleAdError, restores the packaged splash
            // drawable before reporting failure.
            activity.splashIV.setImageResource(R.drawable.splash);
            onFailed.call();
        }
    }

    static void handleAdError(SplashActivity activity, Action0 onFailed, Throwable e) {
        activity.splashIV.setImageResource(R.drawable.splash);
        onFailed.call();
    }

    /**
     * Marks login as settled, so a late auto-login result does not call skipAd.
     */
    private void markLoginReady() {
        loginFinished = true;
        loginRequired = true;
    }

    /**
     * Marks the ad as no longer awaited, so further ad results are ignored, and cancels the
     * request.
     */
    final void finishAdWait() {
        adDisplayed = true;
        adFinished = true;
        unsubscribeAd();
    }

    /**
     * waitDone makes DelayEndAction do nothing, and the timer is cancelled.
     */
    private void finishDelayWait() {
        waitDone = true;
        delayFinished = true;
        unsubscribeDelay();
    }

    /**
     * Every auto-login outcome ends in finishAutoLogin. Success first binds the push client id to
     * the returned openid; failure first shows the returned message.
     */
    public class AutoLoginCallback extends LoginContract.LoginViewAdapter {

        @Override
        public void onLoginSuccess(User user, String openid) {
            Log.e("splashLoad", "autoLogin user = " + user);
            SplashActivity.this.bindOpenId(SplashActivity.this, openid);
            finishAutoLogin();
        }

        @Override
        public void onLoginFailed(String code, String msg) {
            Log.e("splashLoad", "autoLogin code = " + code + ", msg = " + msg);
            SplashActivity.this.showShortToast(msg);
            finishAutoLogin();
        }

        @Override
        public void onLoginError(Throwable e) {
            finishAutoLogin();
        }

        /**
         * Re-runs the navigation check only when load started auto-login. After navigation,
         * markLoginReady has set loginRequired, so late results do nothing more.
         */
        private void finishAutoLogin() {
            Log.e("splashLoad", "autoLogin end");
            loginFinished = true;
            if (!loginRequired) {
                skipAd();
            }
        }

        /**
         * Returns the activity's own lifecycle transformer to code that binds streams through this
         * callback.
         */
        @Override
        public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy2() {
            return SplashActivity.this.bindUntilDestroy2();
        }
    }
}
