/*
 * Keeps one login response in memory and derives the token, user, login name and id from it; each
 * getter returns null, or -1 for the id, when no response is stored.
 */
package com.brirebex.smarthome.wifiapp;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.LoginResponse;
import com.brirebex.smarthome.base.event.LoginResponseEvent;

public class DefaultUserSession implements UserSession {

    private LoginResponse loginResponse;

    DefaultUserSession() {}

    @Override
    public int getLoginType() {
        return 0;
    }

    @Override
    public void setLoginResponse(LoginResponseEvent responseEvent) {
        // A null event is ignored and any earlier response stays in place; clear() empties it.
        if (responseEvent != null) {
            loginResponse = responseEvent.getResponse();
        }
    }

    @Override
    public void clear() {
        loginResponse = null;
    }

    @Override
    public boolean isLogin() {
        // Needs both a non-empty token and a user, so a response with a token but a null user
        // counts as logged out.
        return !TextUtils.isEmpty(getToken()) && getUserInfo() != null;
    }

    @Override
    public String getToken() {
        return loginResponse == null ? null : loginResponse.token;
    }

    @Override
    public User getUserInfo() {
        return loginResponse == null ? null : loginResponse.user;
    }

    @Override
    public void setUser(User result) {
        // Without a stored response the user is dropped, since there is nowhere to keep it.
        if (loginResponse != null) {
            loginResponse.user = result;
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
        // -1 stands for no known user.
        return user == null ? -1 : user.getId();
    }

}
