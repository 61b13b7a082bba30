/*
 * Runs login and openId-binding requests through RxApiService and reports the results to a
 * LoginContract.LoginView. login shows progress when the request is subscribed. It routes the
 * response to LoginResponseAction and any error to LoginErrorAction. Those actions read the view
 * field directly and call saveCredentials back on this presenter. bindOpenId only logs its
 * outcome.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import android.util.Log;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.BindOpenidRequest;
import com.brirebex.smarthome.base.entity.http.LoginRequest;
import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;
import com.brirebex.smarthome.base.util.WifiLog;
import com.brirebex.smarthome.wifiapp.AppApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginPresenter {

    public final static String TAG = WifiLog.tagFor(LoginPresenter.class);

    /**
     * Package-private so that the action classes in this package can call the view.
     */
    LoginContract.LoginView view;

    private RxApiService api;
    private AppApplication application;


    public LoginPresenter(RxApiService api, LoginContract.LoginView view, AppApplication application) {
        this.api = api;
        this.view = view;
        this.application = application;
    }


    /**
     * rememberPassword and request are carried into LoginResponseAction, which decides what
     * saveCredentials stores once a successful response arrives.
     */
    public void login(LoginRequest request, boolean rememberPassword) {
        api.login(request)
                .subscribeOn(Schedulers.io())//网络请求在IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                //showProgress dialog
                .doOnSubscribe(ShowProgressAction.create(this))

                //filter event for view
                .compose(view.bindUntilDestroy2())
                .subscribe(LoginResponseAction.create(this, rememberPassword, request), LoginErrorAction.create(this));
    }

    /**
     * 关联openId
     */
    public void bindOpenId(BindOpenidRequest request) {
        // There is no lifecycle binding and no progress display here. Success goes to the shared
        // BindOpenIdAction, and failures are logged under TAG.
        api.bindOpenid(request)
                .subscribeOn(Schedulers.io())//网络请求在IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindOpenIdAction.getInstance(), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "bindOpenid failed", throwable);
                    }
                });
    }


    /**
     * Writes both values to the login preferences under the "login_name" and "login_pwd" keys.
     * LoginResponseAction passes null as the password when remembering is off.
     */
    public void saveCredentials(String loginName, String password) {
        com.f2prateek.rx.preferences.RxSharedPreferences preferences = SharedPreferenceHelper.getInstance().getLoginPrefs();
        com.f2prateek.rx.preferences.Preference<String> login_name = preferences.getString("login_name", "");
        com.f2prateek.rx.preferences.Preference<String> login_pwd = preferences.getString("login_pwd", "");
        login_name.set(loginName);
        login_pwd.set(password);
    }


}
