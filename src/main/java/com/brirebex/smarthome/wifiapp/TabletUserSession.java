/*
 * Session for login type 1, reading the token from a tablet login response and the user from a
 * separate user-info response; each getter returns null, or -1 for the id, when its source is
 * absent.
 */
package com.brirebex.smarthome.wifiapp;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.TabletLoginResponse;
import com.brirebex.smarthome.base.entity.http.UserInfoResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public class TabletUserSession implements UserSession {

    private TabletLoginResponse tabletLoginResponse;
    private UserInfoResponse userInfoResponse;

    TabletUserSession() {}

    @Override
    public int getLoginType() {
        return 1;
    }

    @Override
    public void setLoginResponse(LoginResponseEvent response) {

    }

    @Override
    public void clear() {
        // Both responses are dropped, so the token and the user disappear together.
        tabletLoginResponse = null;
        userInfoResponse = null;
    }

    @Override
    public boolean isLogin() {
        // Unlike the default session, a non-empty token alone counts as logged in; no user is
        // required.
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public String getToken() {
        return tabletLoginResponse == null ? null : tabletLoginResponse.getToken();
    }

    @Override
    public User getUserInfo() {
        return userInfoResponse == null ? null : userInfoResponse.result;
    }

    @Override
    public void setUser(User result) {
        // Stored only into an existing user-info response; with none, the user is dropped.
        if (userInfoResponse != null) {
            userInfoResponse.result = result;
        }
    }

    @Override
    public String getLoginName() {
        User user = getUserInfo();
        return user == null ? null : user.getLoginname();
    }

    @Override
    public int getUserId() {
        User user = getUserInfo();
        return user == null ? -1 : user.getId();
    }
}
