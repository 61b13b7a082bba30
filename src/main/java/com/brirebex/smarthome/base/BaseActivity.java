/*
 * Base class for the app's logged-in screens, built on RxAppCompatActivity. Lifecycle overrides
 * post post-create, resume, pause and destroy events to RxBus under the tag "app". onPostCreate
 * also asks checkDeviceBound about the screen's uuid: access info makes the screen finish, and a
 * known device gets an add event that is kept so onDestroy can post its removal. onResume runs
 * checkLogin, which sends a logged-out user to LoginActivity, and setContentView(int) finds the
 * toolbar by toolbarId and routes its navigation clicks to onBackPressed. Toast helpers share one
 * Toast, and buildErrorMessage turns server codes and messages into display text.
 */
package com.brirebex.smarthome.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brirebex.smarthome.api.ws.model.message.TransmissionStringMessage;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.event.ActCVAUUIDAddEvent;
import com.brirebex.smarthome.base.event.ActCVAUUIDRemoveEvent;
import com.brirebex.smarthome.base.event.BaseActOnDestroyEvent;
import com.brirebex.smarthome.base.event.BaseActOnPauseEvent;
import com.brirebex.smarthome.base.event.BaseActOnPostCreateEvent;
import com.brirebex.smarthome.base.event.BaseActOnResumeEvent;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.BaseAppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceInfoManager;
import com.brirebex.smarthome.wifiapp.DeviceStatusManager;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements ActivityProvider by returning itself and reporting not translucent.
 */
public abstract class BaseActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity implements ActivityProvider {

    /**
     * toolbar的ID
     */
    int toolbarId = R.id.mToolbar;

    /**
     * 当前界面绑定uuid时发出的事件，不为空时需要把uuid解绑
     */
    private ActCVAUUIDAddEvent uuidEvent;

    /**
     * 返回AppApplication的实例
     */
    public AppApplication getApp() {
        // Each accessor below reads the AppApplication singleton, not this activity's own context.
        return AppApplication.getInstance();
    }

    /**
     * Go by the return type: this yields the application's getAppComponent() result.
     */
    public AppComponent getDeviceManager() {
        return AppApplication.getInstance().getAppComponent();
    }

    public BaseAppComponent getUserManager() {
        return AppApplication.getInstance().getSettings();
    }

    /**
     * Returns the application's getSessionManager(); getDeviceStateManager and getOnlineChecker
     * return the same object.
     */
    public DeviceStatusManager getRoomManager() {
        return AppApplication.getInstance().getSessionManager();
    }

    /**
     * Returns the application's getDeviceCache(); onTransmissionMessage resolves stream ids
     * through it, and getDeviceStateCache and getDeviceInfoProvider return the same object.
     */
    public DeviceInfoManager getCvaManager() {
        return AppApplication.getInstance().getDeviceCache();
    }

    /**
     * 复用同一个Toast，用于实现连续Toast
     */
    private Toast toast;

    /**
     * 使新的Toast覆盖旧Toast
     */
    final void showToast(String msg, boolean longDuration) {
        // The Toast is built once from the application context, so it holds no reference to this
        // activity; later calls only replace the text and duration on that same instance before
        // showing it again, and onDestroy cancels it.
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (toast == null) {
            toast = Toast.makeText(AppApplication.getInstance(), msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public void setToolbarId(int id) {
        // Must be called before setContentView, because initToolbar reads toolbarId only at that
        // point; a value of zero or below falls back to R.id.mToolbar.
        toolbarId = id;
    }

    /**
     * override to change activity forced portrait
     */
    protected boolean shouldForcePortrait() {
        // Returning false leaves whatever orientation the manifest or other code requested.
        return true;
    }

    public String getUuid() {
        // The default null makes checkDeviceBound skip all device checks; subclasses override it
        // to tie the screen to a uuid.
        return null;
    }

    /**
     * 检查当前界面对应的uuid，需要时发出绑定事件。
     *
     * @return true 表示该界面需要退出
     */
    public boolean checkDeviceBound() {
        // Order matters: access info is checked first and returns true at once, so no add event is
        // posted and uuidEvent stays null for a screen that is about to finish. The add event is
        // posted only when there is no access info and the presenter has the device; an empty uuid
        // returns false and posts nothing.
        final String uuid = getUuid();
        Log.e("BaseActivity", "0 uuid:" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            if (BaseAppDevicesPresenter.getInstance().getAccessInfo(uuid) != null) {
                Log.e("BaseActivity", "1 uuid:" + uuid);
                return true;
            }
            if (BaseAppDevicesPresenter.getInstance().hasDevice(uuid)) {
                Log.e("BaseActivity", "2 uuid:" + uuid);
                // Kept in the field so unregisterUuid can wrap this exact event in the removal
                // event.
                uuidEvent = new ActCVAUUIDAddEvent(uuid, this);
                RxBusHelper.postWithTag("app", uuidEvent);
            }
        }
        return false;
    }

    public void unregisterUuid() {
        // Posts nothing if checkDeviceBound never posted an add event.
        if (uuidEvent != null) {
            RxBusHelper.postWithTag("app", new ActCVAUUIDRemoveEvent(uuidEvent));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After super, portrait is forced unless shouldForcePortrait returns false; the current
        // request is compared first so an activity already in portrait is not asked again.
        super.onCreate(savedInstanceState);
        // forced portrait
        if (shouldForcePortrait() &&
                getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The post-create event goes out before the device check, so subscribers receive it even
        // for a screen that finishes right after.
        RxBusHelper.postWithTag("app", new BaseActOnPostCreateEvent(this));
        if (checkDeviceBound()) {
            // Reached when getAccessInfo found an entry for this screen's uuid.
            finish();
        }
    }

    /**
     * 数据回调
     */
    public void onTransmissionMessage(long feedId, TransmissionStringMessage response) {
        // The message is dropped unless response, data, device and streams are all present and the
        // device feed_id equals feedId. For each stream with a non-empty stream_id and non-null
        // datapoints, the cache is asked for a DeviceRequest matching (feedId, stream_id). A hit
        // calls onStreamData with that request's key and secret, not with the datapoints, and
        // streams without a match are skipped.
        if (response != null && response.data != null
                && response.data.device != null && response.data.streams != null) {
            if (response.data.device.feed_id == feedId) {
                for (TransmissionStringMessage.Streams streams : response.data.streams) {
                    if (streams != null && !TextUtils.isEmpty(streams.stream_id)
                            && streams.datapoints != null) {
                        final DeviceInfoManager.DeviceRequest request = getCvaManager().getDeviceRequest(feedId, streams.stream_id);
                        if (request != null) {
                            onStreamData(request.key, request.secret);
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty hook for subclasses, called once per matched stream from onTransmissionMessage.
     */
    protected void onStreamData(String key, String value) {

    }

    @Override
    protected void onDestroy() {
        // The removal event is posted before the destroy event. The shared Toast is cancelled so a
        // pending message from this screen does not stay up after it closes, and super runs last.
        unregisterUuid();
        RxBusHelper.postWithTag("app", new BaseActOnDestroyEvent(this));
        if (toast != null) {
            toast.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted before checkLogin, so resume subscribers are notified even when the login check
        // then finishes the screen.
        RxBusHelper.postWithTag("app", new BaseActOnResumeEvent(this));
        checkLogin();
    }

    @Override
    protected void onPause() {
        // Posted before super.onPause, so subscribers bound until the pause lifecycle event are
        // still active when it arrives.
        RxBusHelper.postWithTag("app", new BaseActOnPauseEvent(this));
        super.onPause();
    }

    public void setFullScreen() {
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION flags:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            hideSystemUi();
        }
    }

    public void hideSystemUi() {
        // Below API 16 only the window FLAG_FULLSCREEN flag is available. From 16 on, the decor
        // view's system UI flags hide the status bar while keeping the layout stable, and the
        // framework ActionBar from getActionBar is hidden if present.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Hide the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            // Remember that you should never show the action bar if the
            // status bar is hidden, so hide that too if necessary.
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    public void showSystemUi() {
        // Reverses hideSystemUi for each API level, then shows the support action bar if one is
        // set.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Show the status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload wires the toolbar, and the toolbar must be in the inflated layout
        // because initToolbar runs right after.
        super.setContentView(layoutResID);
        initToolbar();
    }

    /**
     * Set by setupToolbar and null when no toolbar view was found; setToolbarTitle and
     * setToolbarBackground check for that.
     */
    protected Toolbar toolbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * A null toolbar leaves the action bar unchanged. Unless hideBackIcon is set, the stream from
     * RxToolbar.navigationClicks for the toolbar calls onBackPressed.
     */
    private void setupToolbar(Toolbar toolbar, boolean hideBackIcon) {
        this.toolbar = toolbar;
        if (this.toolbar != null) {
            // setSupportActionBar must come first so getSupportActionBar returns the action bar
            // backed by this toolbar.
            setSupportActionBar(this.toolbar);
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null && !hideBackIcon) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // Each emitted navigation click reaches BackPressCallback, which calls
                // onBackPressed; a new subscription is made on every setupToolbar call that shows
                // the back icon.
                com.jakewharton.rxbinding.support.v7.widget.RxToolbar.navigationClicks(this.toolbar)
                        .subscribe(BackPressCallback.create(this));
            }
        }
    }

    private void initToolbar() {
        // Guards against an id of zero or below coming from setToolbarId.
        if (toolbarId <= 0) {
            toolbarId = R.id.mToolbar;
        }
        Toolbar toolbar = ButterKnife.findById(this, toolbarId);
        setupToolbar(toolbar, false);
    }

    public void setToolbarTitle(CharSequence title) {
        // Falls back from the support action bar to the toolbar field and then to the activity
        // title, so a title is set even without a toolbar.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void bindToolbar(View rootView, boolean hideBackIcon) {
        // Searches the given root view, such as a fragment's layout, for R.id.mToolbar; toolbarId
        // is ignored here.
        setupToolbar((Toolbar) ButterKnife.findById(rootView, R.id.mToolbar), hideBackIcon);
    }

    public void configToolbar(View rootView) {
        // Always shows the back icon.
        setupToolbar((Toolbar) ButterKnife.findById(rootView, R.id.mToolbar), false);
    }

    public void setToolbarBackground(int background) {
        // On API 21 and up the status bar is also turned black, whatever background is passed.
        // background is a resource id, applied only when a toolbar is bound.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        if (toolbar != null) {
            toolbar.setBackgroundResource(background);
        }
    }

    /**
     * 显示短Toast
     */
    public final void showShortToast(String msg) {
        showToast(msg, false);
    }

    /**
     * 显示短Toast
     */
    public final void showShortToastRes(int strRes) {
        showToast(getString(strRes), false);
    }

    /**
     * 显示长Toast
     */
    public final void showLongToast(String msg) {
        showToast(msg, true);
    }

    /**
     * 显示长Toast
     */
    public final void showLongToastRes(int strRes) {
        showToast(getString(strRes), true);
    }

    public void hideMenuItem(Menu menu, int menuIndex) {
        // menuIndex is a position in the menu, not an item id; out-of-range positions are ignored.
        if (menuIndex >= 0 && menuIndex < menu.size()) {
            MenuItem menuItem = menu.getItem(menuIndex);
            menuItem.setVisible(false);
        }
    }

    public void showMenuItem(Menu menu, int menuIndex) {
        if (menuIndex >= 0 && menuIndex < menu.size()) {
            MenuItem menuItem = menu.getItem(menuIndex);
            menuItem.setVisible(true);
        }
    }

    public void showNetworkPoorError() {
        showNetworkPoorFunction(null);
    }

    public void showNetworkPoorFunction(String func) {
        // A null or empty func gives the generic poor-network text; otherwise func is inserted
        // into the format string.
        if (TextUtils.isEmpty(func)) {
            showShortToastRes(R.string.network_poor);
        } else {
            showShortToast(getResources().
                    getString(R.string.network_poor_function_format, func));
        }
    }

    /**
     * 构建错误信息
     */
    public String getErrorMessage(String code, String message) {
        // Passes no function name, so the special 1101 text never applies here.
        return buildErrorMessage(null, code, message);
    }

    public String buildErrorMessage(String func, String code, String message) {
        // Without func: a non-empty message wins, else the code is formatted into the server error
        // text, else the plain server error is used. With func: code "1101" overrides any message
        // with the fixed account-password mismatch text, else the message is used, else func and
        // code, else func alone. Example: ("Login", "1101", "x") gives the mismatch text, but
        // (null, "1101", "") gives the server error format with 1101.
        String text;
        if (TextUtils.isEmpty(func)) {
            if (TextUtils.isEmpty(message)) {
                if (!TextUtils.isEmpty(code)) {
                    text = getResources().
                            getString(R.string.server_error_code_format, code);
                } else {
                    text = getResources().getString(R.string.server_error);
                }
            } else {
                text = message;
            }
        } else {
            if (!TextUtils.isEmpty(code) && code.equals("1101")) {
                text = "帐号密码不匹配";
            } else if (TextUtils.isEmpty(message)) {
                if (!TextUtils.isEmpty(code)) {
                    text = getResources().
                            getString(R.string.server_error_function_code_format, func, code);
                } else {
                    text = getResources().
                            getString(R.string.server_error_function_format, func);
                }
            } else {
                text = message;
            }
        }
        return text;
    }

    public void showResponseError(String func, BaseResponse response) {
        // With no response, func itself becomes the toast text rather than being formatted. With a
        // response, buildErrorMessage decides the text, and an empty result falls back to the
        // generic server error.
        if (response == null) {
            if (TextUtils.isEmpty(func)) {
                showShortToast(getResources().getString(R.string.server_error));
            } else {
                showShortToast(func);
            }
        } else {
            final String functionName = func;
            String text = buildErrorMessage(functionName, response.code, response.msg);
            if (TextUtils.isEmpty(text)) {
                showShortToast(getResources().getString(R.string.server_error));
            } else {
                showShortToast(text);
            }
        }
    }

    public final void showToastImmediately(String msg) {
        // Builds a separate Toast each time, so it bypasses the shared toast and is not cancelled
        // by onDestroy; checkLogin shows it just before finishing the activity.
        Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public final int getColorCompat(int color) {
        return ContextCompat.getColor(this, color);
    }

    public <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy2() {
        // The transformer ends the bound stream when this activity emits its DESTROY lifecycle
        // event.
        return bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void checkLogin() {
        // Runs on every onResume. When the application reports no login, a toast is shown,
        // LoginActivity is started and this screen finishes; BaseActivityWithoutLogin overrides
        // this to do nothing.
        if (!AppApplication.fromContext((Context) this).isLoggedIn()) {
            showToastImmediately(getString(R.string.please_login));
            LoginActivity.start(this);
            finish();
        }
    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Super is called first, then the result is forwarded to EasyPermissions with this
        // activity as receiver so its permission callbacks run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Same as {@link #showShortToast(String)}.
     */
    public void showToast(String msg) {
        showShortToast(msg);
    }

    /**
     * Same as {@link #showShortToastRes(int)}.
     */
    public void showToast(int strRes) {
        showShortToastRes(strRes);
    }

    /**
     * Same as {@link #showSystemUi()}.
     */
    public void showSystemBars() {
        showSystemUi();
    }

    /**
     * Same as {@link #hideSystemUi()}.
     */
    public void hideSystemBars() {
        hideSystemUi();
    }

    /**
     * Same as {@link #getCvaManager()}: the device list and the cached device states.
     */
    public DeviceInfoManager getDeviceStateCache() {
        return getCvaManager();
    }

    /**
     * Same as {@link #getCvaManager()}.
     */
    public DeviceInfoManager getDeviceInfoProvider() {
        return getCvaManager();
    }

    /**
     * Same as {@link #getRoomManager()}: online state of the devices.
     */
    public DeviceStatusManager getDeviceStateManager() {
        return getRoomManager();
    }

    /**
     * Same as {@link #getRoomManager()}.
     */
    public DeviceStatusManager getOnlineChecker() {
        return getRoomManager();
    }
}
