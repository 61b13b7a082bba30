/*
 * User info response: BaseResponse's code and msg plus the User in result, all printed by
 * toString.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.User;

/**
 * 用户信息
 */
public class UserInfoResponse extends BaseResponse {

    public User result;

    @Override
    public String toString() {
        return "UserInfoResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
