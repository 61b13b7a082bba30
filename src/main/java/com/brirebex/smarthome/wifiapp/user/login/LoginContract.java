/*
 * Declares the callbacks that LoginPresenter and its actions drive on the login screen: success
 * with the user and token, transport errors, server-side failures with a code and message, and
 * showing or hiding progress.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.base.LifecycleProvider;
import com.brirebex.smarthome.base.entity.User;

/**
 * This specifies the contract between the view and the presenter.
 */
public class LoginContract {

    public interface LoginView extends LifecycleProvider {
        void onLoginSuccess(User user, String token);

        void onLoginError(Throwable throwable);

        void onLoginFailed(String code, String msg);

        /**
         * 显示进度条
         */
        void showProgress();

        void hideProgress();

    }

    /**
     * Supplies empty progress methods, so a view without a progress indicator only implements the
     * three login outcomes.
     */
    public abstract static class LoginViewAdapter implements LoginView {

        @Override
        public void showProgress() {

        }


        @Override
        public void hideProgress() {

        }
    }

}
