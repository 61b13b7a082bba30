/*
 * Password-change screen for the phone number passed in the launch intent. onCreate closes the
 * screen when no phone is present. Otherwise it binds the views, injects the presenter, wires the
 * send-code label to StartCountdownAction and registers for LogoutEvent. Sending a code and
 * submitting the form call the device API directly. They hand the results to small action classes,
 * which call back into returnToLogin and the package-private fields.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.ModifyPwdRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.login.LoginActivity;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyPwdActivity extends BaseActivityWithoutLogin implements ModifyContract.View2 {

    @Inject
    ModifyPresenter presenter;

    @BindView(R.id.pwdTIL)
    TextInputLayout pwdTIL;
    @BindView(R.id.confirmPwdTIL)
    TextInputLayout confirmPwdTIL;
    @BindView(R.id.vycodeTIL)
    TextInputLayout vycodeTIL;
    @BindView(R.id.commitBtn)
    Button commitBtn;
    @BindView(R.id.pwdEt)
    EditText pwdEt;
    @BindView(R.id.confirmPwdEt)
    EditText confirmPwdEt;
    @BindView(R.id.vycodeEt)
    EditText vycodeEt;
    @BindView(R.id.sendVycodeTv)
    TextView sendVycodeTv;

    /**
     * Set only by loadPhoneFromIntent; both the send-code request and the submit request read it.
     */
    String phone;

    /**
     * Starts nothing when phone is null or empty.
     */
    public static void start(Context context, String phone) {

        if (!TextUtils.isEmpty(phone)) {
            Intent starter = new Intent(context, ModifyPwdActivity.class);
            starter.putExtra("phone", phone);
            context.startActivity(starter);
        }
    }

    /**
     * Stores the phone and returns true only when the intent carries a non-empty "phone" extra. A
     * missing intent, missing extras or an empty value all yield false.
     */
    private boolean loadPhoneFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String phone = extras.getString("phone");
                if (!TextUtils.isEmpty(phone)) {
                    this.phone = phone;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * getDeviceManager serves as the AppComponent that supplies the device API.
     */
    private void injectComponent() {
        DaggerModifyPwdComponent.builder()
                .setPresenterModule(new ModifyPwdPresenterModule(this))
                .setAppComponent(getDeviceManager())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!loadPhoneFromIntent()) finish();
        else {
            setContentView(R.layout.user_activity_modifypwd);
            // Views must be bound before bindSendCodeButton, which subscribes to clicks on
            // sendVycodeTv.
            ButterKnife.bind(this);
            injectComponent();
            bindSendCodeButton();

            pwdEt.requestFocus();
            RxBusHelper.register2(this);
        }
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

    private void bindSendCodeButton() {
        // throttleFirst passes one click and drops the rest for 60 seconds, matching the 60-tick
        // countdown. A click at 0 s sends a code, a click at 30 s is ignored, and a click at 61 s
        // sends again.
        com.jakewharton.rxbinding.view.RxView.clicks(sendVycodeTv)
                .throttleFirst(60, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(StartCountdownAction.create(this));
    }

    /**
     * Called by StartCountdownAction for each accepted click. The response is bound to DESTROY, so
     * its callbacks are dropped once the screen is gone.
     */
    void sendVerifyCode(String phone) {
        SendVerifyCodeRequest request = new SendVerifyCodeRequest(phone, 2/*验证类型2修改密码*/);
        getDeviceManager().getDeviceApi().sendVerifyCode(request)
                .subscribeOn(Schedulers.io())//网络请求在IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(SendCodeSuccessAction.create(this), SendCodeErrorAction.create(this));
    }

    @OnClick(R.id.commitBtn)
    public void onClick() {
        submitForm();
    }

    /**
     * Validates in form order: password, then confirmation, then code. It stops at the first
     * failure, shows that field's error and clears the errors on the fields after it, so at most
     * one error is visible. For example, entries of "abc" and "abd" put the mismatch error on the
     * confirmation field and clear the code field's error.
     */
    private void submitForm() {

        String pwd = pwdEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showFieldError(pwdEt, pwdTIL, getResources().getString(R.string.pwd_cannot_empty));
            clearFieldError(confirmPwdTIL);
            clearFieldError(vycodeTIL);
            return;
        } else clearFieldError(pwdTIL);

        String confirmPwd = confirmPwdEt.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            showFieldError(confirmPwdEt, confirmPwdTIL, getResources().getString(R.string.confirm_pwd_cannot_empty));
            clearFieldError(vycodeTIL);
            return;
        } else if (!confirmPwd.equals(pwd)) {
            showFieldError(confirmPwdEt, confirmPwdTIL, getResources().getString(R.string.two_pwd_unmatch));
            clearFieldError(vycodeTIL);
            return;
        } else clearFieldError(confirmPwdTIL);

        String vycode = vycodeEt.getText().toString();
        if (TextUtils.isEmpty(vycode)) {
            showFieldError(vycodeEt, vycodeTIL, getResources().getString(R.string.vycode_cannot_empty));
            return;
        } else clearFieldError(vycodeTIL);


        // Reached only when all three fields pass. The phone comes from the intent, not from the
        // form.
        ModifyPwdRequest request = new ModifyPwdRequest(phone, pwd, vycode);
        getDeviceManager().getDeviceApi().modifyPassword(request)
                .subscribeOn(Schedulers.io())//网络请求在IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(ModifyPwdSuccessAction.create(this), ModifyPwdErrorAction.create(this));
    }

    /**
     * ModifyPwdSuccessAction calls this after a successful change. It opens LoginActivity with the
     * same phone and closes this screen.
     */
    final void returnToLogin() {
        LoginActivity.start(this, phone);
        finish();
    }

    private void showFieldError(EditText view, TextInputLayout layout, String message) {
        view.requestFocus();
        layout.setErrorEnabled(true);
        layout.setError(message);
    }

    /**
     * Turning error mode off also hides the message that showFieldError set.
     */
    private void clearFieldError(TextInputLayout layout) {
        layout.setErrorEnabled(false);
    }


}
