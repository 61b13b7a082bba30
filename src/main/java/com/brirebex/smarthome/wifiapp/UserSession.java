/*
 * Contract shared by the login-type sessions and by UserSessionManager, which forwards every call
 * to one of them.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public interface UserSession {

    /**
     * 0 for the default session, 1 for the tablet session.
     */
    int getLoginType();

    /**
     * 设置登录信息
     */
    void setLoginResponse(LoginResponseEvent response);

    void clear();

    boolean isLogin();

    String getToken();

    User getUserInfo();

    void setUser(User result);

    String getLoginName();

    /**
     * Both implementations return -1 when no user is known.
     */
    int getUserId();
}
