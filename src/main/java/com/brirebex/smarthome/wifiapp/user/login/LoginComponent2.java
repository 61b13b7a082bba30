/*
 * Declares two void methods, one taking a LoginActivity and one taking a SplashActivity.
 */
package com.brirebex.smarthome.wifiapp.user.login;

import com.brirebex.smarthome.wifiapp.welcome.SplashActivity;

public interface LoginComponent2 {
    void injectLoginActivity(LoginActivity activity);

    void injectSplashActivity(SplashActivity activity);

}
