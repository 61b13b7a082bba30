/*
 * Process-wide singleton that clears the stored login data on logout by delegating to
 * SharedPreferenceHelper; it keeps no state of its own.
 */
package com.brirebex.smarthome.base.data;

import com.brirebex.smarthome.base.helper.SharedPreferenceHelper;

/**
 * 本地保存的用户数据
 */
public class DataManager {

    private static final DataManager instance = new DataManager();

    private DataManager() {
    }

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * 退出登录时清除保存的登录密码, 之后不再自动登录
     */
    public void clear() {
        SharedPreferenceHelper.getInstance().clearLoginInfo();
    }
}
