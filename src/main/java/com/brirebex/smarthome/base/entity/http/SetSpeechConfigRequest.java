/*
 * Request to bind or unbind a device or a scene for the voice service. category marks whether the
 * target is a device or a scene, and bindFlag chooses bind or delete. Both are string codes
 * limited by StringDef annotations. The token and both ids are passed through unchanged.
 */
package com.brirebex.smarthome.base.entity.http;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 智能服务设备绑定和解除绑定请求实体
 */

public class SetSpeechConfigRequest {

    public String token; //用户会话标识
    public String category; //设备或场景
    public String deviceid; //设备ID
    public String sceneid; //场景ID
    public String bindFlag; //绑定标志

    /**
     * String codes for category. The constructor always stores both deviceid and sceneid, and
     * nothing here clears the one that does not match the category.
     */
    public static final String CATEGORY_DEVICE = "1";
    public static final String CATEGORY_SCENE = "2";
    @StringDef({CATEGORY_DEVICE, CATEGORY_SCENE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
    }

    /**
     * Bind and delete codes for bindFlag. Like Category, they are checked only at source level, so
     * the server receives whatever string is passed.
     */
    public static final String BINDFLAG_BIND = "1";
    public static final String BINDFLAG_DELETE = "2";
    @StringDef({BINDFLAG_BIND, BINDFLAG_DELETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BindFlag {
    }

    /**
     * 智能服务设备绑定和解除绑定
     */
    public SetSpeechConfigRequest(String token, @Category String category, String deviceid, String sceneid, @BindFlag String bindFlag) {
        this.token = token;
        this.category = category;
        this.deviceid = deviceid;
        this.sceneid = sceneid;
        this.bindFlag = bindFlag;
    }

    @Override
    public String toString() {
        return "SetSpeechConfigRequest{" +
                "token='" + token + '\'' +
                ", category='" + category + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", sceneid='" + sceneid + '\'' +
                ", bindFlag='" + bindFlag + '\'' +
                '}';
    }
}
