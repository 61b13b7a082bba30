/*
 * User feedback request carrying the sender's phone, platform category, message text, version and
 * email. The Category annotation limits category to the three platform codes, but only at source
 * level.
 */
package com.brirebex.smarthome.base.entity.http;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户意见反馈请求实体
 */
public class SuggestRequest {

    public static final String CATEGORY_ANDROID = "1";
    public static final String CATEGORY_IOS = "2";
    public static final String CATEGORY_OTHER = "3";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CATEGORY_ANDROID,CATEGORY_IOS,CATEGORY_OTHER})
    public @interface Category {
    }

    public String phone;
    /**
     * Codes are strings, not ints: "1" for Android, "2" for iOS and "3" for other, matching the
     * CATEGORY constants.
     */
    public String category; //1:Android  2:IOS   3：其他
    public String content;
    public String version;
    public String email;

    /**
     * Leaves every field null until the public fields are set one by one.
     */
    public SuggestRequest() {
    }

    public SuggestRequest(String phone, @Category String category, String content, String version, String email) {
        this.phone = phone;
        this.category = category;
        this.content = content;
        this.version = version;
        this.email = email;
    }

    @Override
    public String toString() {
        return "SuggestRequest{" +
                "phone='" + phone + '\'' +
                ", category='" + category + '\'' +
                ", content='" + content + '\'' +
                ", version='" + version + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
