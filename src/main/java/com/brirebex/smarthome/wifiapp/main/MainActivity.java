/*
 * Home screen with three bottom tabs (device, scene, center) that drive a ViewPager. onCreate sets
 * up the window, binds views, styles the tabs and creates the pager with no fragments; 25 ms later
 * PagerSetupAction fills it and opens page 1. Dagger injection supplies the update presenter,
 * whose sound settings come back through onSoundSettingsLoaded and are saved to preferences. The
 * first onResume runs the login check and starts a 200 ms timer; the timer reaches
 * refreshPresenter through TimerAction, and the version result comes back in onVersionChecked. The
 * activity listens on RxBus for "mainAct" events from onCreate until onDestroy.
 */
package com.brirebex.smarthome.wifiapp.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.igexin.sdk.PushManager;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.event.MainActDeviceAccessUnVaildEvent;
import com.brirebex.smarthome.base.event.SplashFinishEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.DrawableUtils;
import com.brirebex.smarthome.base.util.SpUtils;
import com.brirebex.smarthome.base.util.os.AndroidVersion;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.mycenter.WebViewActivity;
import com.brirebex.smarthome.wifiapp.smartcamera.control.CameraSessionManager;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;
import com.brirebex.smarthome.wifiapp.user.update.DaggerUpdateComponent;
import com.brirebex.smarthome.wifiapp.user.update.UpdateContract;
import com.brirebex.smarthome.wifiapp.user.update.UpdateDialogHelper;
import com.brirebex.smarthome.wifiapp.user.update.UpdateModule;
import com.brirebex.smarthome.wifiapp.user.update.UpdatePresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 首页
 */
public class MainActivity extends BaseActivityWithoutLogin implements UpdateContract.UpdateView {

    /**
     * Set true at the end of onCreate and cleared by the first onResume, so the login check runs
     * once per activity instance.
     */
    private boolean needLoginCheck;
    /**
     * Filled from the "isShowDeviceList" intent extra by readIntentExtras, defaulting to false.
     */
    private boolean showDeviceList;
    
    @BindView(R.id.mydeviceLinear)
     LinearLayout mMydeviceLinear;
    @BindView(R.id.mysceneLinear)
     LinearLayout mMysceneLinear;
    @BindView(R.id.mycenterLinear)
     LinearLayout mMycenterLinear;
    @BindView(R.id.mydeviceIV)
     ImageView mMydeviceIV;
    @BindView(R.id.mydeviceTV)
     TextView mMydeviceTV;
    @BindView(R.id.mysceneIV)
     ImageView mMysceneIV;
    @BindView(R.id.mysceneTV)
     TextView mMysceneTV;
    @BindView(R.id.mycenterIV)
     ImageView mMycenterIV;
    @BindView(R.id.mycenterTV)
     TextView mMycenterTV;
    @BindView(R.id.bottom_LL)
     LinearLayout mBottomLL;
    @BindView(R.id.main_viewpager)
     ViewPager mViewPager;
    /**
     * Maps tab index 0..2 to its icon view; selectTab uses it to shrink the icons of unselected
     * tabs.
     */
    private SparseArray<View> tabIconViews;

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature only works before content is set, so it runs ahead of super.onCreate and
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        // On Lollipop and later, content is laid out under a transparent status bar;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (AndroidVersion.isAtLeastLollipop()) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);// 状态栏透明
        }
        
        super.onCreate(savedInstanceState);        setContentView(R.layout.activity_main);
        PushManager.getInstance().initialize(this.getApplicationContext(), null);
        
        // Binding must follow setContentView so the lookups find this layout; initBottomTabs and
        // initViewPager read the bound fields next.
        ButterKnife.bind(this);
        readIntentExtras();

        initBottomTabs();
        initViewPager();

        // Injection fills presenter, which loadSoundSettings uses at once; swapping these two calls
        // leaves presenter null.
        initUserComponent();
        loadSoundSettings();

        needLoginCheck = true;
        // Lets onEvent receive "mainAct" events; the matching unregister2 is in onDestroy.
        RxBusHelper.register2(this);

        handleSplashAddress();

    }

    /**
     * 处理闪屏跳转
     */
    private void handleSplashAddress() {
        // The extra keys are spelled as shown; the web page opens only when the flag is true and
        // the address is neither null nor empty.
        boolean isAdress = getIntent().getBooleanExtra("isSplsh",false);
        String address = getIntent().getStringExtra("adress");
        if(isAdress && address != null && ! address.equals("")){
            WebViewActivity.start(this,address,"示例应用");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no bus event reaches the activity while it is being torn down.
        RxBusHelper.unregister2(this);//解除注册
        CameraSessionManager.getInstance().closeAllCameras();//关闭之前打开的视频流
        super.onDestroy();
    }

    /**
     * 使用注解+RxBus监听事件，来处理设备接入 无效的情况
     */
    @Subscribe(tags = {@Tag("mainAct")})
    public void onEvent(MainActDeviceAccessUnVaildEvent event) {
        // Events whose message is null or empty are only logged; no dialog is shown for them.
        Log.e("mainAct","event:"+event);
        String showString = event.getShowString();
        if(! TextUtils.isEmpty(showString)){
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setMessage(showString)
                    .setPositiveButton("确定", null)
                    .create()
                    .show();
        }

    }

    private void checkLogin2() {
        //登录检查
        if (!AppApplication.getInstance().isLogin()) {
            // Opens the login screen pre-filled with the stored "login_name", or an empty string
            // when none is saved.
            LoginActivity.start(this, SharedPreferenceHelper.getInstance().getLoginPrefs().getString("login_name", "").get());
        }
    }

    private void readIntentExtras() {
        showDeviceList = getIntent().getBooleanExtra("isShowDeviceList", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] pemissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, pemissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the first resume only; later resumes skip the login check.
        if (needLoginCheck) {
            checkLogin2();
            needLoginCheck = false;
        }

        // Posted on every resume, not only the first one.
        RxBusHelper.post2(new SplashFinishEvent());//通知闪屏已准备好

        // Runs once per instance: after 200 ms TimerAction calls refreshPresenter, and any timer
        // error goes to ErrorLogAction.
        if (shouldStartTimer) {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .subscribe(TimerAction.create(this),
                            ErrorLogAction.getInstance());

            shouldStartTimer = false;
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    private boolean shouldStartTimer = true;

    /**
     * Starts a version check through the injected presenter; the result arrives asynchronously in
     * onVersionChecked.
     */
    final void refreshPresenter() {
        presenter.checkAppVersion();
    }

    private void initUserComponent() {
        // The module binds this activity as the presenter's view; inject() assigns presenter
        // through MainActivityMembersInjector.
        DaggerUpdateComponent.builder()
                .updateModule(new UpdateModule(this))
                .appComponent(getDeviceManager())
                .build()
                .inject(this);
    }


    /**
     * Package-private so the generated injector in this package can assign it.
     */
    UpdatePresenter presenter;

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }


    @Override
    public void onVersionChecked(CheckAppVersionResponse checkAppVersionResponse) {
        // A new dialog helper is built for each result.
        UpdateDialogHelper updateDialogHelper = new UpdateDialogHelper(this);
        updateDialogHelper.checkVersion(this, checkAppVersionResponse, true);
    }

    @Override
    public void onSoundSettingsLoaded(int isSound, int isShock, String noticeSound) {
        // Stores the three settings under the keys isSound, isShock and noticeSound.
        SpUtils.putPreference(this, "isSound", isSound);
        SpUtils.putPreference(this, "isShock", isShock);
        SpUtils.putPreference(this, "noticeSound", noticeSound);
    }

    public void loadSoundSettings() {
        presenter.loadSoundSettings();
    }

    private void initViewPager() {
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The pager starts empty: a null fragment list gives getCount 0 until PagerSetupAction
        // fills it.
        pagerAdapter.setFragments(null);
        pagerAdapter.setTitles(MainTabs.createTitles());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the neighbours of the current page alive, so with three pages none is
        // destroyed while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // Swipes and tab clicks both end up here, so the bottom bar always follows the pager's
        // current page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // Fragments are attached 25 ms later on the main thread rather than during onCreate.
        RxTasks.runDelayedOnMain(25, PagerSetupAction.create(this, pagerAdapter));
    }

    /**
     * Enlarges the chosen tab's icon to 1.2 and selects its container; setSelected spreads to the
     * container's children, which switches the icon selector and the text color. Every other
     * bottom-bar child is then deselected and its icon scaled back to 1. For example, position 1
     * enlarges the scene icon and resets children 0 and 2.
     */
    final void selectTab(int position) {
        int count = mBottomLL.getChildCount();
        // Negative positions return without changing anything.
        if (position < 0 || position > count) { return; }
        switch (position) {
            case 0:
                animateTab(mMydeviceIV, true);
                mMydeviceLinear.setSelected(true);
                break;
            case 1:
                animateTab(mMysceneIV, true);
                mMysceneLinear.setSelected(true);
                break;
            case 2:
                animateTab(mMycenterIV, true);
                mMycenterLinear.setSelected(true);
                break;
        }
        // Relies on the bottom bar's children being ordered like tab indexes 0..2.
        for (int i = 0; i < count; i++) {
            if (i != position) {
                mBottomLL.getChildAt(i).setSelected(false);

                int k = tabIconViews.indexOfKey(i);
                if (k >= 0) {
                    animateTab(tabIconViews.valueAt(k), false);
                }
            }
        }
    }

    private void initBottomTabs() {

        // Each icon gets a state list drawable built from its two drawables.
        setTabIcon(mMydeviceIV, R.drawable.main_mydevice_p, R.drawable.main_mydevice_n);
        setTabIcon(mMysceneIV, R.drawable.main_myscene_p, R.drawable.main_myscene_n);
        setTabIcon(mMycenterIV, R.drawable.main_mycenter_p, R.drawable.main_mycenter_n);

        setTabTextColors(mMydeviceTV, mMysceneTV, mMycenterTV);

        tabIconViews = new SparseArray<>(3);
        tabIconViews.put(0, mMydeviceIV);
        tabIconViews.put(1, mMysceneIV);
        tabIconViews.put(2, mMycenterIV);

        // The no-op action only consumes the bar's attach events.
        com.jakewharton.rxbinding.view.RxView.attaches(mBottomLL).subscribe(ClickEventAction.getInstance());

        RxTasks.setLineBackground(mBottomLL, R.color.colorDividerHorizonal, 1);
    }

    /**
     * An ImageView shows the selector as its image; any other view gets it as its background.
     */
    private void setTabIcon(View tab, int p, int n) {
        StateListDrawable tabIcon = DrawableUtils.createSelectorFromResources(p, n);
        if (tab instanceof ImageView) {
            ((ImageView) tab).setImageDrawable(tabIcon);
        } else {
            tab.setBackground(tabIcon);
        }
    }

    /**
     * Arguments that are not TextViews are skipped, and each TextView gets its own ColorStateList.
     */
    private void setTabTextColors(View... tabs) {
        for (View view : tabs) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(createTabTextColors());
            }
        }
    }

    /**
     * 底栏选中高亮色
     */
    private static final int TAB_TEXT_COLOR_HL = 0xFF11A8C9;
    /**
     * 底栏正常色
     */
    private static final int TAB_TEXT_COLOR    = 0xFFB7B2AC;

    /**
     * ColorStateList uses the first matching state set, so selected or pressed gives the highlight
     * color. The empty set matches everything else and must stay last; placed first, it would
     * match every state.
     */
    private ColorStateList createTabTextColors() {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        int colors[] = new int[]{
                TAB_TEXT_COLOR_HL,
                TAB_TEXT_COLOR_HL,
                TAB_TEXT_COLOR
        };
        return new ColorStateList(states, colors);
    }

    /**
     * A null target does nothing; the scale animates to 1.2 for selected and 1 otherwise, over 250
     * ms after a 50 ms delay.
     */
    private void animateTab(View target, boolean selected) {
        if (target == null) { return; }
        float scale = selected ? 1.2f : 1f;
        ViewCompat.animate(target).scaleX(scale).scaleY(scale).setDuration(250).setStartDelay(50).setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator()).start();
    }

    @OnClick({R.id.mydeviceLinear, R.id.mysceneLinear, R.id.mycenterLinear})
    void onClick(View v) {
        // Only moves the pager, with smooth scrolling; the page listener then calls selectTab to
        // update the bar.
        switch (v.getId()) {
            case R.id.mydeviceLinear:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.mysceneLinear:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.mycenterLinear:
                mViewPager.setCurrentItem(2, true);
                break;
        }
    }

}
