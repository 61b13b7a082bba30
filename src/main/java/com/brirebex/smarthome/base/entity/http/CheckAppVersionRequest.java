/*
 * Request body for asking the server whether a newer app build exists, sent as three string
 * fields. StringDef annotations restrict, at source level only, which constants may be passed to
 * the private three-argument constructor. The public one-argument constructor fixes the platform
 * to Android and the category to "50", so the caller gives only the current version code.
 */
package com.brirebex.smarthome.base.entity.http;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckAppVersionRequest {

    /**
     * With SOURCE retention this marker is gone after compilation; it only lets lint flag values
     * outside the listed constants in annotated parameters.
     */
    @StringDef({
            OSTYPE_ANDROID,
            OSTYPE_IOS,
            OSTYPE_OTHER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OStype {
    }


    /**
     * 1: Android;
     * 2: ios;
     * 3: 其它;
     */
    public static final String OSTYPE_ANDROID = "1";
    public static final String OSTYPE_IOS = "2";
    public static final String OSTYPE_OTHER = "3";


    /**
     * Lists every category constant, including "50" and "55", which the comment table below does
     * not describe.
     */
    @StringDef({
            CATEGORY_ANDROID_PHONE_APK,
            CATEGORY_ANDROID_PAD_APK,
            CATEGORY_ANDROID_WIFI_PHONE_APK,
            CATEGORY_ANDROID_ZHONGHUAN_APK,
            CATEGORY_ANDROID_NJJD_APK,
            CATEGORY_IOS_CODE_HOTUPDATE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
    }


    /**
     * 1.Android、手机软件
     * 2.Android、Pad软件
     * 31.Android、Wifi手机软件
     * 3.iOS、代码热更新
     */
    public static final String CATEGORY_ANDROID_PHONE_APK = "1";
    public static final String CATEGORY_ANDROID_PAD_APK = "2";
    public static final String CATEGORY_ANDROID_WIFI_PHONE_APK = "31";
    public static final String CATEGORY_IOS_CODE_HOTUPDATE = "3";
    public static final String CATEGORY_ANDROID_NJJD_APK = "50";
    public static final String CATEGORY_ANDROID_ZHONGHUAN_APK = "55";

    /**
     * 1: Android;
     * 2: ios;
     * 3: 其它;
     */
    public String ostype;

    /**
     * 1.Android、手机软件
     * 2.Android、Pad软件
     * 31.Android、Wifi手机软件
     * 3.iOS、代码热更新
     */
    public String category;

    public String oldversioncode;

    /**
     * Leaves all three fields null; any values must then be assigned to the public fields
     * directly.
     */
    public CheckAppVersionRequest() {

    }

    public CheckAppVersionRequest(String oldversioncode) {
        this(OSTYPE_ANDROID, CATEGORY_ANDROID_NJJD_APK, oldversioncode);
    }

    private CheckAppVersionRequest(@OStype String ostype, @Category String category, String oldversioncode) {
        this.ostype = ostype;
        this.category = category;
        this.oldversioncode = oldversioncode;
    }

    @Override
    public String toString() {
        return "CheckAppVersionRequest{" +
                "ostype='" + ostype + '\'' +
                ", category='" + category + '\'' +
                ", oldversioncode='" + oldversioncode + '\'' +
                '}';
    }
}
