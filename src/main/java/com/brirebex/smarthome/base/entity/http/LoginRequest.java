/*
 * Mutable login payload with a getter and setter for each field and a no-argument constructor. A
 * caller builds it empty and sets every value before sending it.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 登录请求实体
 */
public class LoginRequest {

    private String loginname;
    private String password;//加密后的密码
    private String machineid;
    /**
     * Nothing here computes check, so whoever fills the request must set loginname and password
     * first and derive check from those same values, or the two will disagree.
     */
    private String check;//MD5(loginname+password)

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMachineid() {
        return machineid;
    }

    public void setMachineid(String machineid) {
        this.machineid = machineid;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "loginname='" + loginname + '\'' +
                ", password='" + password + '\'' +
                ", machineid='" + machineid + '\'' +
                ", check='" + check + '\'' +
                '}';
    }
}
