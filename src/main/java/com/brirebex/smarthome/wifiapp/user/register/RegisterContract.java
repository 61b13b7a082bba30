/*
 * Lists the callbacks RegisterPresenter makes on the register screen: four for the send-code flow,
 * three for registration, and a loading show/hide pair used around registration.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import com.brirebex.smarthome.base.LifecycleProvider;

public class RegisterContract {
    public interface View2 extends LifecycleProvider {

        void onSendCodeSuccess();

        void onPhoneExists();

        void onSendCodeFailure(String code, String msg);

        void onSendCodeError(Throwable throwable);

        void onRegisterSuccess(String phoneStr);

        void onRegisterFailure(String code, String msg);

        void onRegisterError(Throwable error);

        void showLoading();

        void hideLoading();
    }
}
