/*
 * Runs the sign-up screen. It binds its views, gets its presenter from DaggerRegisterComponent,
 * and checks the form before passing requests to RegisterPresenter. The presenter answers through
 * the View2 callbacks this class implements. The send-code button is an Rx click stream: it checks
 * the phone, throttles taps to one per 60 seconds and drives a countdown label. Failure callbacks
 * rebuild that stream so the user can retry at once. A successful registration opens LoginActivity
 * with the phone and closes this screen, and a LogoutEvent closes it too.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.util.RegexUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterActivity extends BaseActivityWithoutLogin implements RegisterContract.View2 {

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Set by the members injector inside injectDependencies, and null until then.
     */
    RegisterPresenter presenter;

    private void injectDependencies() {
        // The activity itself goes into RegisterModule as the view, and the result of
        // getDeviceManager serves as the AppComponent that supplies the API service.
        DaggerRegisterComponent.builder()
                .registerPresenterModule(new RegisterModule(this))
                .appComponent(getDeviceManager())
                .build()
                .inject(this);
    }

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.pwdEt)
    EditText pwdEt;//密码
    @BindView(R.id.vycodeEt)
    EditText vycodeEt;//验证码
    @BindView(R.id.confirmPwdEt)
    EditText confirmPwdEt;//确认密码
    @BindView(R.id.sendVycodeTv)
    TextView sendVycodeBtn;//发送验证码

    @BindView(R.id.nameTIL)
    TextInputLayout nameTIL;//名称文本框
    @BindView(R.id.phoneTIL)
    TextInputLayout phoneTIL;//手机号码文本框
    @BindView(R.id.pwdTIL)
    TextInputLayout pwdTIL;//密码文本框
    @BindView(R.id.confirmPwdTIL)
    TextInputLayout confirmPwdTIL;//确认密码文本框
    @BindView(R.id.vycodeTIL)
    TextInputLayout vycodeTIL;//验证码文本框

    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activty_register);

        // Views must be bound first, because bindSendCodeButton and requestFocus use sendVycodeBtn
        // and nameEt, which are null until ButterKnife fills them.
        ButterKnife.bind(this);
        injectDependencies();//presenter
        bindSendCodeButton();
        nameEt.requestFocus();

        // Pairs with unregister2 in onDestroy, which runs before super.onDestroy.
        RxBusHelper.register2(this);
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

    Subscription countdownSubscription;

    /**
     * Cancels the countdown and the click stream if they are still live; a subscription that has
     * already ended keeps its field reference.
     */
    private void unsubscribeTimers() {
        if ((countdownSubscription != null) && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
        if ((sendCodeSubscription != null) && !sendCodeSubscription.isUnsubscribed()) {
            sendCodeSubscription.unsubscribe();
            sendCodeSubscription = null;
        }
    }

    private Subscription sendCodeSubscription;

    private void bindSendCodeButton() {
        // Cancelling the old stream matters. A fresh throttleFirst has no memory of the last tap,
        // so a rebuilt button accepts the next tap at once, and the label is reset in case a
        // countdown was running.
        unsubscribeTimers();
        sendVycodeBtn.setText(R.string.send_vycode);
        // The phone filter runs before throttleFirst. A tap with a bad number only shows the field
        // error and opens no 60-second window. A tap that passes starts a window, and any further
        // tap within 60 seconds is dropped.
        sendCodeSubscription = RxView.clicks(sendVycodeBtn)
                .filter(view -> isPhoneValid())
                .throttleFirst(60, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(view -> {
                    requestVerifyCode();

                    // Stops any earlier countdown so two timers never write the label.
                    if (countdownSubscription != null) {
                        countdownSubscription.unsubscribe();
                        countdownSubscription = null;
                    }
                    // interval(0, 1000) ticks at once and then every second, and take(60) keeps
                    // ticks 0 to 59. Tick 0 shows 60 and tick 59 shows 1. Completion comes about
                    // 59 seconds after the tap and restores the original label, roughly one second
                    // before the throttle window closes.
                    countdownSubscription = Observable
                            .interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .take(60)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(seconds ->
                                            sendVycodeBtn.setText(getResources().getString(R.string.retry_send_vycode_format, 60 - seconds.intValue())),
                                    throwable -> {
                                    },
                                    () -> sendVycodeBtn.setText(R.string.send_vycode)
                            );
                });
    }

    @OnClick({R.id.registerBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.registerBtn:
                attemptRegister();
                break;
        }
    }

    /**
     * Validation has a side effect: when this returns false, an error is already showing on
     * phoneTIL.
     */
    final boolean isPhoneValid() {
        String phone = validatePhone();
        if(TextUtils.isEmpty(phone)){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Returns the text only when it is non-empty and passes RegexUtils.isChinaMobile. Otherwise it
     * focuses phoneEt, shows the matching error and returns null. When phoneEt is unbound, it
     * returns null and shows nothing.
     */
    private String validatePhone(){
        String phone = null;
        if (phoneEt != null) {
            phone = phoneEt.getText().toString();
            if(TextUtils.isEmpty(phone)){
                phone = null;
                showFieldError(phoneEt, phoneTIL, getResources().getString(R.string.phone_cannot_empty));
            }else if (!RegexUtils.isChinaMobile(phone)){
                phone = null;
                showFieldError(phoneEt, phoneTIL, getResources().getString(R.string.phone_unmatch));
            }else{
                clearFieldError(phoneTIL);
            }
        }
        return phone;
    }

    /**
     * request 请求验证码
     */
    final void requestVerifyCode() {
        // Only a validated phone reaches the presenter, which checks whether the phone is
        // registered before any code is sent.
        String phone = validatePhone();
        if(!TextUtils.isEmpty(phone)){
            presenter.checkUserExists(phone);
        }
    }

    /**
     * attempt 注册
     */
    private void attemptRegister() {
        // Fields are checked in screen order, and the method returns at the first failure. That
        // field gets focus and an error, and the branch clears errors on some of the later fields.
        // Each field that passes clears its own error on the way down.
        String name = nameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showFieldError(nameEt, nameTIL, getResources().getString(R.string.name_cannot_empty));
            clearFieldError(phoneTIL);
            clearFieldError(pwdTIL);
            clearFieldError(vycodeTIL);
            return;
        } else if (name.contains(" ")
                && TextUtils.isEmpty(name.trim())) {
            // Reached only for a name made entirely of spaces: "  " contains a space and trims to
            // empty, while "a b" trims to "a b" and passes.
            showFieldError(nameEt, nameTIL, getResources().getString(R.string.name_cannot_contain_empty));
            clearFieldError(phoneTIL);
            clearFieldError(pwdTIL);
            clearFieldError(vycodeTIL);
            return;
        } else {
            clearFieldError(nameTIL);
        }

        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showFieldError(phoneEt, phoneTIL, getResources().getString(R.string.phone_cannot_empty));
            clearFieldError(pwdTIL);
            clearFieldError(vycodeTIL);
            return;
        } else if (!RegexUtils.isChinaMobile(phone)){
            showFieldError(phoneEt, phoneTIL, getResources().getString(R.string.phone_unmatch));
            clearFieldError(pwdTIL);
            clearFieldError(vycodeTIL);
            return;
        } else{
            clearFieldError(phoneTIL);
        }

        String pwd = pwdEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showFieldError(pwdEt, pwdTIL, getResources().getString(R.string.pwd_cannot_empty));
            clearFieldError(vycodeTIL);
            return;
        } else {
            clearFieldError(pwdTIL);
        }

        String confirmPwd = confirmPwdEt.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            showFieldError(confirmPwdEt, confirmPwdTIL, getResources().getString(R.string.confirm_pwd_cannot_empty));
            clearFieldError(vycodeTIL);
            return;
        } else if(!confirmPwd.equals(pwd)){
            // The two entries must be exactly equal, with no trimming, so "abc" and "abc " do not
            // match.
            showFieldError(confirmPwdEt, confirmPwdTIL, getResources().getString(R.string.two_pwd_unmatch));
            clearFieldError(vycodeTIL);
            return;
        } else{
            clearFieldError(confirmPwdTIL);
        }

        String vycode = vycodeEt.getText().toString();
        if(TextUtils.isEmpty(vycode)){
            showFieldError(vycodeEt, vycodeTIL, getResources().getString(R.string.vycode_cannot_empty));
            return;
        }else {
            clearFieldError(vycodeTIL);
        }

        // The name is sent as typed, including any spaces around it.
        RegisterRequest request = new RegisterRequest(name, phone, pwd, vycode);
        presenter.register(request);
    }

    /**
     * jump to login after register success
     */
    private void jumpToLogin(String phone) {
        LoginActivity.start(this, phone);
        finish();
    }

    private void showFieldError(EditText view, TextInputLayout layout, String msg) {
        view.requestFocus();
        layout.setErrorEnabled(true);
        layout.setError(msg);
    }

    private void clearFieldError(TextInputLayout layout) {
        layout.setErrorEnabled(false);
    }

    @Override
    public void onSendCodeSuccess() {
        showShortToastRes(R.string.send_verify_success_tips);
    }

    @Override
    public void onPhoneExists() {
        // The phone is already registered, so rebinding ends the countdown and lets the user tap
        // again immediately.
        showShortToastRes(R.string.phone_is_exist_register);
        bindSendCodeButton();
    }

    @Override
    public void onSendCodeFailure(String code, String msg) {
        // The server's code and msg are shown with the send-error text, and then the button is
        // rebound so the throttle does not block a retry.
        showShortToast(buildErrorMessage(getResources().getString(R.string.send_verify_code_error), code, msg));
        bindSendCodeButton();
    }

    @Override
    public void onSendCodeError(Throwable error) {
        showNetworkPoorFunction(getResources().getString(R.string.send_verify_code_error));
        bindSendCodeButton();
    }

    @Override
    public void onRegisterSuccess(String phone) {
        showShortToastRes(R.string.register_success);
        jumpToLogin(phone);
    }

    @Override
    public void onRegisterFailure(String code, String msg) {
        // The form is left untouched for correction; the presenter has already hidden the loading
        // dialog.
        showShortToast(buildErrorMessage(getResources().getString(R.string.register_failure), code, msg));
    }

    @Override
    public void onRegisterError(Throwable error) {
        showNetworkPoorFunction(getResources().getString(R.string.register_failure));
    }

    @Override
    public void showLoading() {
        // Any dialog still showing is dismissed before the reference is replaced, so repeated
        // calls never leave an unreachable dialog on screen.
        hideLoading();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
