/*
 * Login result: BaseResponse supplies code and msg, and this class adds the session token and the
 * User. toString prints code, msg and user.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.User;

/**
 * 登录返回
 */
public class LoginResponse extends BaseResponse {

    public String token;
    public User user;

    @Override
    public String toString() {
        return "LoginResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", user=" + user +
                '}';
    }
}
