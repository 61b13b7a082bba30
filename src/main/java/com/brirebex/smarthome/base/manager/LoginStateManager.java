/*
 * Eagerly created singleton that holds a single login flag. The flag is volatile, so a write made
 * on one thread is seen by the others.
 */
package com.brirebex.smarthome.base.manager;

/**
 * 记录摄像头账号是否已登录
 */
public class LoginStateManager {

    private static final LoginStateManager instance = new LoginStateManager();

    private volatile boolean loggedIn;

    private LoginStateManager() {
    }

    public static LoginStateManager getInstance() {
        return instance;
    }

    /**
     * 登录成功后调用
     */
    public void notifyLogin() {
        loggedIn = true;
    }
}
