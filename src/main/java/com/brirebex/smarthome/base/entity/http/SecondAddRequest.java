/*
 * Request to set a second security password. The constructor encodes both the new password and the
 * login password with PasswordCipher, and passtype is fixed at "1".
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.PasswordCipher;

/**
 * 添加二次安全
 */
public class SecondAddRequest {

    public String pass;//新二次密码 加密
    public String userpass;//用户登录密码 加密
    public String passtype = "1"; //传值1

    public SecondAddRequest(String pass, String userpass) {
        // Both values are encoded here, so callers pass raw passwords; passing already encoded
        // ones would encode them a second time.
        this.pass = PasswordCipher.encode(pass);
        this.userpass = PasswordCipher.encode(userpass);
    }

    @Override
    public String toString() {
        return "SecondAddRequest{" +
                "pass='" + pass + '\'' +
                ", userpass='" + userpass + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
