/*
 * Process-wide session that picks a concrete session by login type and forwards every UserSession
 * call to it. The single instance lives in a static field: getInstanceForType swaps it for a
 * fresh, empty session whenever the requested type differs from the held one, while getInstance
 * only creates one when none exists and otherwise returns whatever type is held.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public class UserSessionManager implements UserSession {

    private UserSession delegate;

    static UserSessionManager getInstanceForType(int loginType) {
        // Example: with a type-0 instance held, asking for type 1 builds a new manager around
        // TabletUserSession and the old login data is no longer reachable here; asking for type 1
        // again returns that same manager.
        if (instance == null || instance.getLoginType() != loginType) {
            instance = new UserSessionManager(loginType);
        }
        return instance;
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            instance = new UserSessionManager();
        }
        return instance;
    }

    /**
     * Defaults to type 0, so calling getInstance before any typed request yields a
     * DefaultUserSession.
     */
    private UserSessionManager() {
        this(0);
    }

    private UserSessionManager(int loginType) {
        // Only 1 picks the tablet session; any other value, such as 2 or -1, falls through to the
        // default session, whose getLoginType returns 0.
        switch (loginType) {
            case 1:
                delegate = new TabletUserSession();
                break;
            default:
                break;
        }
        // the default session is used when the switch chose none
        if (delegate == null) {
            delegate = new DefaultUserSession();
        }
    }

    @Override
    public int getLoginType() {
        return delegate.getLoginType();
    }

    @Override
    public void setLoginResponse(LoginResponseEvent response) {
        delegate.setLoginResponse(response);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean isLogin() {
        return delegate.isLogin();
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public User getUserInfo() {
        return delegate.getUserInfo();
    }

    @Override
    public void setUser(User result) {
        delegate.setUser(result);
    }

    @Override
    public String getLoginName() {
        return delegate.getLoginName();
    }

    @Override
    public int getUserId() {
        return delegate.getUserId();
    }

    public static UserSessionManager instance;
}
