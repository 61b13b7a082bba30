/*
 * Wraps a login response in a private field reached through a getter and setter.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.http.LoginResponse;

/**
 * <pre>
 *     desc   : 登录返回后的事件通知
 * </pre>
 */
public class LoginResponseEvent {

    private LoginResponse response;

    /**
     * Stores the response through the setter rather than directly, so any change to setResponse
     * also applies here.
     */
    public LoginResponseEvent(LoginResponse response) {
        setResponse(response);
    }

    @Override
    public String toString() {
        return "LoginResponseEvent{" +
                "response=" + getResponse() +
                '}';
    }

    public LoginResponse getResponse() {
        return response;
    }

    public void setResponse(LoginResponse response) {
        this.response = response;
    }
}
