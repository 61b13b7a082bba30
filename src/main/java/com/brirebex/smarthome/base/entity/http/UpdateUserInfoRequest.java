/*
 * Request that updates the user's profile: the session token plus name, email, address and icon,
 * all printed by toString.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 设置用户信息: /m/update
 */
public class UpdateUserInfoRequest {

    public String token;
    public String realname;
    public String email;
    public String address;
    public String icon;

    /**
     * Four string parameters follow the token, so swapping two of them still compiles; keep the
     * order realname, email, address, icon.
     */
    public UpdateUserInfoRequest(String token, String realname, String email, String address, String icon) {
        this.token = token;
        this.realname = realname;
        this.email = email;
        this.address = address;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "UpdateUserInfoRequest{" +
                "token='" + token + '\'' +
                ", realname='" + realname + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
