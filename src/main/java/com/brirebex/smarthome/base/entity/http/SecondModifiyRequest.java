/*
 * Request to change the second security password. type says whether opass holds the old second
 * password or the account password. The constructor encodes both passwords with PasswordCipher,
 * and passtype stays "1".
 */
package com.brirebex.smarthome.base.entity.http;

import android.support.annotation.StringDef;

import com.brirebex.smarthome.base.util.PasswordCipher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 修改二次安全相关请求实体
 */
public class SecondModifiyRequest {

    public static final String TYPE_OLD_SAFEPWD = "1";
    public static final String TYPE_ACCOUNT_PWD = "2";

    /**
     * Type has SOURCE retention and is checked only by lint, so any string still compiles and is
     * sent as type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TYPE_OLD_SAFEPWD, TYPE_ACCOUNT_PWD})
    public @interface Type {
    }

    public String opass;//旧密码 加密（二次密码或者账户密码）
    public String npass;//新密码 加密
    public String passtype = "1"; //传值1

    @Type
    public String type;

    public SecondModifiyRequest(@Type String type, String opass, String npass) {
        this.type = type;
        // Both passwords are encoded whatever type says, so callers hand over raw values in either
        // case.
        this.opass = PasswordCipher.encode(opass);
        this.npass = PasswordCipher.encode(npass);
    }

    @Override
    public String toString() {
        return "SecondModifiyRequest{" +
                "type='" + type + '\'' +
                ", opass='" + opass + '\'' +
                ", npass='" + npass + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
