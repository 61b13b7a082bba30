/*
 * Builds the registration payload. The four-argument constructor encodes the raw password with
 * PasswordCipher and then derives check from the stored fields. The five-argument constructor
 * takes every value as given. Because initCheck reads the already encoded password, check has to
 * be computed after the password is assigned.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.Md5Utils;
import com.brirebex.smarthome.base.util.PasswordCipher;

/**
 * 注册请求实体
 */
public class RegisterRequest {

    public String realname;
    public String password;//加密后的密码
    public String mobilephone;
    public String vcode;
    public String check;

    public RegisterRequest() {
    }

    /**
     * Argument order here is realname, mobilephone, password, vcode, unlike the five-argument
     * constructor, which puts password second.
     */
    public RegisterRequest(String realname, String mobilephone, String password, String vcode) {
        this.realname = realname;
        this.password = PasswordCipher.encode(password); //加密
        this.mobilephone = mobilephone;
        this.vcode = vcode;
        // Must run last, because initCheck concatenates the fields just assigned; run any earlier,
        // each unset field would enter the hash as the text "null".
        this.check = initCheck();
    }

    /**
     * 根据“姓名”+“密码”+“手机”+“验证码”拼接字符串做MD5加密的结果
     * MD5(realname+password+mobilephone+vcode)
     */
    private String initCheck() {
        return Md5Utils.md5Hex(realname + password + mobilephone + vcode);
    }

    /**
     * Param with already encoded pwd
     */
    public RegisterRequest(String realname, String password, String mobilephone, String vcode, String check) {
        // Nothing is encoded or computed here, so callers must pass a password that is already
        // encoded and a check that matches the other four values.
        this.realname = realname;
        this.password = password;
        this.mobilephone = mobilephone;
        this.vcode = vcode;
        this.check = check;
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "realname='" + realname + '\'' +
                ", password='" + password + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", vcode='" + vcode + '\'' +
                ", check='" + check + '\'' +
                '}';
    }
}
