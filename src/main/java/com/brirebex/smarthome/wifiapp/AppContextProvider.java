/*
 * Hands out one application object under two types, plus the user session. The application is
 * fixed at construction, while the session is looked up from UserSessionManager on every call.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

public class AppContextProvider {
    private final AppApplication application;
    public AppContextProvider(AppApplication application) {
        this.application = application;
    }

    public AppApplication getApplication() {
        return application;
    }

    public Application getAndroidApplication() {
        return application;
    }

    public UserSession getAvModule() {
        return UserSessionManager.getInstance();
    }

}
