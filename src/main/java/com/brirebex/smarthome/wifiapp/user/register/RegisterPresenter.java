/*
 * Turns the register screen's requests into API calls and reports each outcome through
 * RegisterContract.View2. Sending a code takes two chained calls: checkUserExists runs first, and
 * only an unregistered phone leads to sendVerifyCode. register shows loading and hides it on every
 * outcome. Each call subscribes on the io scheduler, delivers on the main thread and is composed
 * with the view's bindUntilDestroy2, and the static methods below hold the result logic.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import android.util.Log;

import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.RegisterRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeRequest;
import com.brirebex.smarthome.base.entity.http.SendVerifyCodeResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter {
    RegisterContract.View2 view;
    private RxApiService apiService;

    public RegisterPresenter(RxApiService apiService,RegisterContract.View2 view) {
        Log.e("setPresenter", "RegisterPresenter RegisterPresenter(RxFromCachedApiService mRxFromCachedApiService, RegisterContact.View mView)");
        this.apiService = apiService;
        this.view = view;
    }

    /**
     * 查询用户是否存在
     *
     * @param phone 手机号码
     */
    public void checkUserExists(String phone) {
        apiService.checkUserExists(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy2())
                .subscribe(response -> {
                    // There are three outcomes: unExist sends a code, isExist reports the phone as
                    // taken, and a response matching neither is reported as a failure with its
                    // code and msg.
                    if (response.unExist()) {
                        //发送验证码
                        sendVerifyCode(new SendVerifyCodeRequest(phone, 1));
                    } else if (response.isExist()) {
                        //已注册
                        view.onPhoneExists();
                    } else {
                        //查询失败
                        view.onSendCodeFailure(response.code, response.msg);
                    }
                }, VerifyCheckErrorAction.create(this));
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(SendVerifyCodeRequest request) {
        // Only checkUserExists calls this, so the server has already reported the phone as not
        // existing.
        apiService.sendVerifyCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindUntilDestroy2())
                .subscribe(SendVerifyCodeSuccessAction.create(this), SendVerifyCodeErrorAction.create(this));
    }

    /**
     * 注册
     */
    public void register(RegisterRequest request) {
        apiService.register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> view.showLoading())
                .compose(view.bindUntilDestroy2())
                .subscribe(RegisterSuccessAction.create(this, request), RegisterErrorAction.create(this));
    }

    // Bodies of the callbacks above in static form, as the single-purpose action classes in this
    // package call them.

    static void onCheckUserError(RegisterPresenter presenter, Throwable throwable) {
        presenter.view.onSendCodeError(throwable);
    }

    /**
     * Success, already-registered and any other response map to three different view callbacks;
     * only the last one carries the server's code and msg.
     */
    static void onSendCodeResult(RegisterPresenter presenter, SendVerifyCodeResponse response) {
        if (response.isSuccess()) {
            presenter.view.onSendCodeSuccess();
        } else if (response.isExist()) {
            presenter.view.onPhoneExists();
        } else {
            presenter.view.onSendCodeFailure(response.code, response.msg);
        }
    }

    static void onSendCodeError(RegisterPresenter presenter, Throwable throwable) {
        presenter.view.onSendCodeError(throwable);
    }

    // 隐藏loading
    static void hideLoading(RegisterPresenter presenter) {
        presenter.view.hideLoading();
    }

    /**
     * Loading is hidden before the branch, so the dialog closes on success and failure alike. On
     * success, the request's mobilephone is passed along so the login screen can start with it.
     */
    static void onRegisterResult(RegisterPresenter presenter, RegisterRequest request, BaseResponse response) {
        presenter.view.hideLoading();
        if (response.isSuccess()) {
            presenter.view.onRegisterSuccess(request.mobilephone);
        } else {
            presenter.view.onRegisterFailure(response.code, response.msg);
        }
    }

    /**
     * Errors also hide loading before onRegisterError reports the throwable.
     */
    static void onRegisterError(RegisterPresenter presenter, Throwable throwable) {
        presenter.view.hideLoading();
        presenter.view.onRegisterError(throwable);
    }
}
