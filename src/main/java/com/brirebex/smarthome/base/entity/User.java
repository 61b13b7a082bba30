/*
 * Profile of the signed-in user, held in private fields behind getters and setters, plus a display
 * name that never comes out null. toString leaves out the local flag.
 */
package com.brirebex.smarthome.base.entity;

import android.text.TextUtils;

/**
 * 登录用户信息
 */
public class User {

    private int id;
    private String loginname;
    private String mobilephone;
    private String realname;
    private String email;
    private String address;
    private String icon;
    /**
     * A user built on the device rather than returned by the server; gson leaves it false.
     */
    private transient boolean local;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * No setter exists in this class, so the flag stays false unless it is set from outside these
     * accessors.
     */
    public boolean isLocal() {
        return local;
    }

    /**
     * 显示名称: 真实姓名, 没有时用登录名, 再没有时用手机号, 都没有时为空串
     */
    public String getNotNullShowName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty name falls through. For example,
        // realname "", loginname null and mobilephone "abc" give "abc".
        if (!TextUtils.isEmpty(realname)) {
            return realname;
        }
        if (!TextUtils.isEmpty(loginname)) {
            return loginname;
        }
        // Only this last fallback checks for null alone, so an empty mobilephone is returned as ""
        // either way.
        return mobilephone == null ? "" : mobilephone;
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", loginname='" + loginname + '\'' +
                ", mobilephone='" + mobilephone + '\'' +
                ", realname='" + realname + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
