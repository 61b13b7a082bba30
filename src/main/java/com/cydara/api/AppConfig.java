/*
 * Singleton that stores app credentials and session values in PreferenceStore and starts the HTTP
 * layer. initialize must come first: it keeps the context that every other method uses, records
 * the app info, and then initializes RetrofitClient, whose interceptor reads these keys on each
 * request.
 */
package com.cydara.api;

import android.content.Context;
import android.text.TextUtils;

import com.cydara.util.PreferenceStore;

public class AppConfig {

    /**
     * Set by initialize; every preference read and write here depends on it.
     */
    private Context context;

    private static class AppConfigHolder {
        private static final AppConfig instance = new AppConfig();
    }

    public static final AppConfig getInstance() {
        return AppConfigHolder.instance;
    }


    public void initialize(Context context, String appId, String appToken, String version) {
        this.context = context;
        saveAppInfo(appId, appToken, version);
        RetrofitClient.getInstance().init(context);
    }


    /**
     * APP_VERSION is rewritten on every call, while HTTP_APPID and HTTP_APPTOKEN are written only
     * when missing or different.
     */
    private void saveAppInfo(String appID, String appToken, String appVersion) {
        String savedAppId = PreferenceStore.getInstance().getString(context, "HTTP_APPID");
        String savedAppToken = PreferenceStore.getInstance().getString(context, "HTTP_APPTOKEN");
        PreferenceStore.getInstance().putString(this.context, "APP_VERSION", appVersion);
        if (TextUtils.isEmpty(savedAppId) || !savedAppId.equals(appID)) {
            PreferenceStore.getInstance().putString(context, "HTTP_APPID", appID);
        }
        if (TextUtils.isEmpty(savedAppToken) || !savedAppToken.equals(appToken)) {
            PreferenceStore.getInstance().putString(context, "HTTP_APPTOKEN", appToken);
        }
    }

    public String getAppId() {
        return PreferenceStore.getInstance().getString(context, "HTTP_APPID");
    }


    /**
     * Save user login info to sharedpref http middleware.
     *
     * @param userId    HTTP_USERID to save
     * @param sessionId HTTP_SESSIONID to save
     */
    public void saveSession(String userId, String sessionId) {
        PreferenceStore.getInstance().putString(context, "HTTP_USERID", userId);
        PreferenceStore.getInstance().putString(context, "HTTP_SESSIONID", sessionId);
    }

    /**
     * While true, RetrofitClient appends the saved HTTP_USERID and HTTP_SESSIONID to every
     * request.
     */
    public void setNeedLogin(boolean toLogin) {
        PreferenceStore.getInstance().putBoolean(context, "IS_TO_LOGIN", toLogin);
    }

}
