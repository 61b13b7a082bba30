/*
 * Carries the parameters of a device-unbind request as six string fields, each set through its own
 * setter. Nothing in the class checks or fills them, so any field left unset stays null. toString
 * prints every field, in an order that differs from the declaration order.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 *
 * 解除绑定设备请求
 */
public class UnBindDeviceRequest {

    private String account;
    private String accounttype;
    private String directpassword;
    private String timestamp;
    private String token;
    private String snid;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSnid() {
        return snid;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getDirectpassword() {
        return directpassword;
    }

    public void setDirectpassword(String directpassword) {
        this.directpassword = directpassword;
    }


    /**
     * Null fields print as the text null inside the quotes, for example account='null'.
     */
    @Override
    public String toString() {
        return "UnBindDeviceRequest{" +
                "account='" + account + '\'' +
                ", directpassword='" + directpassword + '\'' +
                ", token='" + token + '\'' +
                ", snid='" + snid + '\'' +
                ", accounttype='" + accounttype + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
