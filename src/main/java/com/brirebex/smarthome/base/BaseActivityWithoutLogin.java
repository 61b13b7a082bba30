/*
 * Activity base that skips the login redirect by leaving checkLogin empty.
 */
package com.brirebex.smarthome.base;

/**
 * 不检查登录状态的base activity。
 */
public abstract class BaseActivityWithoutLogin extends BaseActivity {

    @Override
    protected void checkLogin() {
    }
}
