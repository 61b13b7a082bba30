/*
 * Login screen that validates a phone-number user name and a password, encodes the password, and
 * hands a LoginRequest to the injected LoginPresenter, which reports back through the LoginView
 * callbacks. A success binds the device's push client id to the account when a user object came
 * back, then always moves to MainActivity. The remember-password flag lives in the login
 * SharedPreferences and drives both the icon and whether the saved name and password are
 * prefilled; editing the user name can clear it. onCreate binds views, injects the presenter and
 * registers on the RxBus before any listener can run, and onDestroy unregisters.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.igexin.sdk.PushManager;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.DeviceUtils;
import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.base.util.PasswordCipher;
import com.brirebex.smarthome.base.util.RegexUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.main.MainActivity;
import com.brirebex.smarthome.wifiapp.user.forgetpwd.ForgetPwdActivity;
import com.brirebex.smarthome.wifiapp.user.register.RegisterActivity;

/**
 * 登录窗口
 */
public class LoginActivity extends BaseActivityWithoutLogin implements LoginContract.LoginView {
    /**
     * Length of the user name just before each edit, recorded in beforeTextChanged so
     * onTextChanged can tell a one-character deletion from other edits.
     */
    private int editingLength; //用户输入的字符数量,判断是增加还是删减
    /**
     * Only one dialog exists at a time: showProgress dismisses this one before replacing it.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.userRemberPwdIv)
    ImageView mUserRemberPwdIv;
    @BindView(R.id.usernameEt)
    EditText usernameEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;

    com.f2prateek.rx.preferences.RxSharedPreferences preferences;
    /**
     * Persistent remember-password flag; loadRememberedAccount assigns it in onCreate before the
     * watcher, the toggle or attemptLogin read it.
     */
    com.f2prateek.rx.preferences.Preference<Boolean> rememberPwdPref;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * The userName extra is only added when non-empty, so getUserNameFromIntent returns null for
     * both a missing and an empty name.
     */
    public static void start(Context context, String userName) {
        Intent starter = new Intent(context, LoginActivity.class);
        Log.e("LoginActivity", "start:" + userName);
        if (!TextUtils.isEmpty(userName)) {
            starter.putExtra("userName", userName);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The window feature request above has to come before setContentView, which each branch
        // calls. On Lollipop and later the content extends under transparent status and navigation
        // bars and uses its own layout; older versions use the plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            setContentView(R.layout.user_activity_login_lollipop);
        } else {
            setContentView(R.layout.user_activity_login);
        }
        // Binding must come before loadRememberedAccount and the listeners below, which all write
        // to the bound views.
        ButterKnife.bind(this);

        // Injection fills presenter, which attemptLogin and bindOpenId call; it finishes here
        // before any click or keyboard action can reach them.
        initInjector();

        RxBusHelper.register2(this);

        loadRememberedAccount();

        // 用户名被删改时，清空密码并取消记住密码
        usernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editingLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // && binds tighter than ||, so this fires when one deletion leaves exactly 10
                // characters or when the field becomes empty. Example: deleting one character from
                // an 11-character name gives editingLength 11 and length 10, a difference of 1, so
                // the password is cleared and remember-password is switched off in both icon and
                // preference; replacing 12 characters with 10 gives a difference of 2 and does
                // not.
                if (s.length() == 10 && editingLength - s.length() == 1 || s.length() == 0) { //退格到10个数字
                    pwdEt.setText("");                          //清除密码
                    updateRememberIcon(false);                //记住密码设置为false
                    rememberPwdPref.set(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pwdEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action submits; returning true consumes it, while other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A repeat launch carrying a user name refills the form through fillAccount; without the
        // extra the fields are emptied.
        String userName = getUserNameFromIntent(intent);
        fillAccount(userName);
    }

    LoginPresenter presenter;

    private void initInjector() {
        LoginComponent.builder()
                .loginPresenterModule(new LoginPresenterModule(this))
                .appComponent(getDeviceManager())
                .build().injectLoginActivity(this);
    }

    private String getUserNameFromIntent(Intent intent) {
        String userName = null;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                userName = extras.getString("userName");
            }
        }
        return userName;
    }

    /**
     * 读取最后一次登录的用户名和密码，以及记住密码的状态
     */
    private void loadRememberedAccount() {
        preferences = SharedPreferenceHelper.getInstance().getLoginPrefs();
        // The flag reads as false when it was never stored.
        rememberPwdPref = preferences.getBoolean("login_rember_pwd", false);
        updateRememberIcon(rememberPwdPref.get());
        // Boolean.TRUE.equals treats a null stored value as false.
        if (Boolean.TRUE.equals(rememberPwdPref.get())) {
            //呈现记住的用户名和密码
            String rememberedUserName = preferences.getString("login_name").get();
            String rememberedPwd = preferences.getString("login_pwd").get();
            if (!TextUtils.isEmpty(rememberedUserName)) {
                usernameEt.setText(rememberedUserName);
                // Places the cursor after the prefilled name.
                usernameEt.setSelection(rememberedUserName.length());
            }
            if (!TextUtils.isEmpty(rememberedPwd)) {
                // The saved password is kept encoded and goes through PasswordCipher.decode before
                // it is shown; an empty stored value is skipped.
                rememberedPwd = PasswordCipher.decode(rememberedPwd);
                pwdEt.setText(rememberedPwd);
            }
        } else {
            //呈现最后一次登录的用户名
            String lastUserName = preferences.getString("login_name").get();
            // Without remember-password only the last user name is shown and the password field
            // stays empty.
            if (!TextUtils.isEmpty(lastUserName)) {
                usernameEt.setText(lastUserName);
                usernameEt.setSelection(lastUserName.length());
            }
        }
    }

    private void updateRememberIcon(boolean bool) {
        if (bool) {
            mUserRemberPwdIv.setImageResource(R.drawable.user_rember_pwd_sel);
        } else {
            mUserRemberPwdIv.setImageResource(R.drawable.user_rember_pwd_unsel);
        }
    }

    /**
     * Both branches clear the password. An empty name also empties the user name field, which hits
     * the watcher's length-0 case and turns remember-password off; a given name moves focus to the
     * password field so the user can type it next.
     */
    private void fillAccount(String userName) {
        Log.e("LoginActivity", "userName:" + userName);
        if (TextUtils.isEmpty(userName)) {
            usernameEt.setText("");
            pwdEt.setText("");
            usernameEt.requestFocus();
        } else {
            usernameEt.setText(userName);
            pwdEt.setText("");
            pwdEt.requestFocus();
        }
    }

    /**
     * One handler for four views; the view id picks the action, and the binding class attaches it
     * to each view.
     */
    @OnClick({R.id.registerBtn, R.id.userRemberPwdIv, R.id.loginBtn, R.id.forgetPwdBtn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerBtn:
                openRegister();
                break;

            case R.id.userRemberPwdIv:
                toggleRememberPwd();
                break;

            case R.id.loginBtn:
                attemptLogin();
                break;

            case R.id.forgetPwdBtn:
                openForgetPwd();
                break;

            default:
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, a touch that reaches the activity hides the soft keyboard and
        // returns whether it was hidden instead of passing the event on; otherwise default
        // handling runs.
        if (getCurrentFocus() != null)
            return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    private void openForgetPwd() {
        ForgetPwdActivity.start(this);
    }

    private void openRegister() {
        RegisterActivity.start(this);
    }


    private void toggleRememberPwd() {
        // The icon and the stored flag flip together so they stay in step; the new value is what
        // attemptLogin later reads.
        boolean rememberPwd = rememberPwdPref.get();
        updateRememberIcon(!rememberPwd);
        rememberPwdPref.set(!rememberPwd);
    }

    /**
     * Checks run in order and each failure shows a toast and stops: empty name, name format, empty
     * password, password length. The name must pass RegexUtils.isChinaMobile or equal the literal
     * below.
     */
    final void attemptLogin() {
        String userName = usernameEt.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showShortToastRes(R.string.username_not_empty);
            return;
        }

        if (RegexUtils.isChinaMobile(userName) || TextUtils.equals("19999999999", userName)) {
            //默认的用户账号

            String password = pwdEt.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showShortToastRes(R.string.pwd_not_empty);
                return;
            }

            // Allowed length is 6 to 20 inclusive: 5 or 21 characters are rejected, 6 and 20 pass.
            if (password.length() < 6 || password.length() > 20) {
                showShortToastRes(R.string.pwd_length_wrong);
                return;
            }

            LoginRequest request = new LoginRequest();
            request.setMachineid(DeviceUtils.getMachineId(getApplicationContext()));
            request.setLoginname(userName);
            // The encoded password, not the typed one, goes into the request, and check is the MD5
            // of the login name followed by that encoded value: name N with encoded value E gives
            // md5Text(N + E).
            String newPwd = PasswordCipher.encode(password);
            request.setPassword(newPwd);
            request.setCheck(Md5Utils.md5Text(request.getLoginname() + newPwd));

            // A null preference value is treated as false before it is passed to the presenter.
            Boolean flag = rememberPwdPref.get();
            boolean rememberPwd = flag != null ? flag : false;
            presenter.login(request, rememberPwd);

        } else {
            showShortToastRes(R.string.phone_unmatch);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    ///请求成功，返回用户对象
    @Override
    public void onLoginSuccess(User user, String userName) {
        // The push binding needs a returned user; MainActivity opens whether or not one came back.
        if (user != null) {
            Log.i("=", "LoginActivity:" + user.toString());
            bindOpenId(this, userName);
        }
        goMain();
    }

    @Override
    public void onBackPressed() {
        goMain();
        super.onBackPressed();
    }

    /**
     * Finishing removes the login screen so it is not left behind MainActivity.
     */
    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFailed(String failCode, String errorMessage) {
        // The failure code and server message are combined with the generic login_error text by
        // the inherited buildErrorMessage.
        String message = buildErrorMessage(getResources().getString(R.string.login_error), failCode, errorMessage);
        showShortToast(message);
    }

    @Override
    public void onLoginError(Throwable e) {
        // Every thrown error gets the same network-failure message; the throwable itself is not
        // shown.
        showNetworkPoorFunction(getResources().getString(R.string.login_error));
    }

    @Override
    public void showProgress() {
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(this.getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The push SDK's client id for this device is sent with the user name only when the SDK
     * returns one; an empty or null id skips the request.
     */
    public void bindOpenId(Context context, String name) {
        String clientId = PushManager.getInstance().getClientid(context);
        Log.e("bindOpenId", "clientId = " + clientId);

        if (!TextUtils.isEmpty(clientId)) {
            BindOpenidRequest request = new BindOpenidRequest(name, clientId);
            presenter.bindOpenId(request);
        }

    }
}
