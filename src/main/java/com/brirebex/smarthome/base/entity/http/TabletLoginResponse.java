/*
 * Holds the tablet login reply that Gson fills from the JSON keys named in each @SerializedName,
 * carrying the token, account ID and user type of the logged-in user; callers read the fields
 * through the getters and test the outcome with isSuccess.
 */
package com.brirebex.smarthome.base.entity.http;

import com.google.gson.annotations.SerializedName;

public class TabletLoginResponse {

    @SerializedName("code")
    private String mCode;
    @SerializedName("last")
    private String mLast;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("token")
    private String mToken;   //登录用户token
    @SerializedName("u")
    private String mU;      //登录用户账号ID
    @SerializedName("usertype")
    private String mUsertype; //登录用户类型

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getLast() {
        return mLast;
    }

    public void setLast(String last) {
        mLast = last;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getU() {
        return mU;
    }

    public void setU(String u) {
        mU = u;
    }

    public String getUsertype() {
        return mUsertype;
    }

    public void setUsertype(String usertype) {
        mUsertype = usertype;
    }

    /**
     * Compares against the literal, so a null code or any other text, such as "0" or " 0000",
     * counts as failure.
     */
    public boolean isSuccess(){
        return "0000".equals(mCode);
    }
}
