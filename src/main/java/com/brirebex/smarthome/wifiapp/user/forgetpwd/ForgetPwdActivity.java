/*
 * Runs the first step of password recovery: the user enters a phone number, a tap on the next
 * button validates it locally, and only a valid number is sent to the API's user-exists check. A
 * registered number opens ModifyPwdActivity with that phone, an unregistered one gets a toast, and
 * any other reply or a thrown error shows an error message. The screen also listens on the RxBus
 * for LogoutEvent and closes itself, so it registers in onCreate and must unregister in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.user.forgetpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.base.entity.http.UserIsExistsResponse;
import com.brirebex.smarthome.base.event.LogoutEvent;
import com.brirebex.smarthome.base.util.RegexUtils;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.user.modify.ModifyPwdActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivityWithoutLogin {

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.phoneTIL)
    TextInputLayout phoneTIL;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.nextBtn)
    Button nextBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_forgetpwd);
        ButterKnife.bind(this);

        // Every tap on the next button runs the local validation; the network check only starts
        // from inside checkPhone when the number passes.
        com.jakewharton.rxbinding.view.RxView.clicks(nextBtn).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                checkPhone(aVoid);
            }
        });

        phoneEt.requestFocus();

        // This registration pairs with the unregister in onDestroy; the LogoutEvent subscriber
        // below only receives events while registered.
        RxBusHelper.register2(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the registration in onCreate, so the bus
        // no longer delivers events to this activity.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        finish();
    }

    /**
     * Checks run in order: empty input, then RegexUtils' mobile-number rule; the first failure
     * marks the field and stops, so the server is only asked about numbers that pass both. For
     * example, an empty field shows phone_cannot_empty and never reaches the format check.
     */
    private void checkPhone(Void aVoid) {
        String phone = phoneEt.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showError(phoneEt, phoneTIL, getResources().getString(R.string.phone_cannot_empty));
        } else if (!RegexUtils.isChinaMobile(phone)) {
            showError(phoneEt, phoneTIL, getResources().getString(R.string.phone_unmatch));
        } else {
            // Removes any error display left from an earlier failed attempt before the request
            // goes out.
            clearError(phoneTIL);
            checkUserExists(phone);
        }
    }

    private void checkUserExists(final String phone) {
        RxApiService api = getDeviceManager().getDeviceApi();
        // The request runs on the IO scheduler and its result is observed on the main thread so
        // the callbacks can touch views and start activities; bindUntilEvent(DESTROY) ends the
        // subscription when the activity is destroyed, so a late reply does nothing.
        api.checkUserExists(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new Action1<UserIsExistsResponse>() {
                    @Override
                    public void call(UserIsExistsResponse response) {
                        // isExist and unExist are checked separately, so a response that reports
                        // neither falls through to the generic error branch with the response
                        // details.
                        if (response.isExist()) {    // 用户已经存在了
                            openModifyPwd(phone);
                        } else if (response.unExist()) {
                            // 用户不存在
                            showShortToast(getResources().getString(R.string.phone_un_exist_register_format, phone));
                        } else {
                            showResponseError(getResources().getString(R.string.check_user_isexists_error), response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every thrown error gets the same check_user_isexists_error text through
                        // the base class's network-failure display; the throwable itself is not
                        // shown.
                        showNetworkPoorFunction(getResources().getString(R.string.check_user_isexists_error));
                    }
                });
    }

    final void openModifyPwd(String phone) {
        ModifyPwdActivity.start(this, phone);
    }

    /**
     * Moves focus to the invalid field before enabling and setting the error, so the message
     * appears under the field the user must fix.
     */
    private void showError(EditText editText, TextInputLayout textInputLayout, String text) {
        editText.requestFocus();
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(text);
    }

    /**
     * Only turns error display off; showError turns it back on before setting new text.
     */
    private void clearError(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
    }
}
