/*
 * Supplies the Application and the session matching the stored login type to the base component's
 * factories.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

public class BaseAppModule {

    private final Application application;
    private final int loginType;

    public BaseAppModule(Application application, int loginType) {
        this.application = application;
        this.loginType = loginType;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Looked up on every call; a login type different from the current singleton's makes
     * UserSessionManager replace it.
     */
    public UserSession getUserSession() {
        return UserSessionManager.getInstanceForType(loginType);
    }
}
