/*
 * Request asking the server to send a verification code to mobilephone, for registration or for
 * modification. The main constructor derives check from the phone number and type. The second
 * constructor stores a check computed elsewhere.
 */
package com.brirebex.smarthome.base.entity.http;

import android.support.annotation.IntDef;

import com.brirebex.smarthome.base.util.Md5Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 发送验证码相关请求实体
 * type=1		MD5(mobilephone+type)	注册
 * type=2		MD5(mobilephone+type)	修改
 */
public class SendVerifyCodeRequest {

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_MODIFY = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_REGISTER, TYPE_MODIFY})
    public @interface Type {
    }

    public String mobilephone;
    public int type;
    public String check;

    /**
     * check joins the phone and the int type as text before hashing. For example, "123" with
     * TYPE_MODIFY hashes "1232".
     */
    public SendVerifyCodeRequest(String mobilephone, @Type int type) {
        this.mobilephone = mobilephone;
        this.type = type;
        // MD5(mobilephone+type)
        this.check = Md5Utils.md5Hex(mobilephone + type);
    }

    public SendVerifyCodeRequest(String mobilephone, int type, String check) {
        this.mobilephone = mobilephone;
        this.type = type;
        this.check = check;
    }

    @Override
    public String toString() {
        return "SendVerifyCodeRequest{" +
                "mobilephone='" + mobilephone + '\'' +
                ", type=" + type +
                ", check='" + check + '\'' +
                '}';
    }
}
