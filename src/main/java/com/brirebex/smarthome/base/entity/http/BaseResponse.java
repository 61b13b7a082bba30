/*
 * Common envelope for server replies: code holds a result code string and msg its text, and
 * subclasses add payload fields while reusing these checks. Every check compares code with a fixed
 * constant, so a null code makes each of them return false.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

public class BaseResponse {

    /** 错误码/结果码--请求成功*/
    public static final String RESUT_SUCCESS = "0000";

    /** 错误码/结果码--登录过期*/
    public static final String RESUT_EXPIRE = "0008";

    /** 错误码/结果码--TOKEN无效,重新登陆*/
    public static final String RESUT_TOKEN_INVALID = "0008";

    /** 错误码/结果码--TOKEN过期*/
    public static final String RESUT_TOKEN_OUTDATE = "0009";

    /** 错误码/结果码--无数据*/
    public static final String RESUT_NODATA = "0010";

    /**
     * 结果码--0000表示成功 或是其他错误信息
     */
    public String code;
    public String msg;

    public BaseResponse() {

    }

    public BaseResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 判断请求成功
     */
    public boolean isSuccess() {

        return RESUT_SUCCESS.equals(code);
    }

    /**
     * True only for "0008", the same value as RESUT_TOKEN_INVALID, so any reply this accepts also
     * makes tokenInValid true.
     */
    public boolean isExpire() {

        return !isSuccess() && TextUtils.equals(RESUT_EXPIRE, code);
    }

    public boolean hasNoData() {
        return TextUtils.equals(RESUT_NODATA, code);
    }

    /**
     * True for "0008" or "0009", covering both the invalid and the outdated token codes.
     */
    public boolean tokenInValid() {

        return RESUT_TOKEN_INVALID.equals(code) || RESUT_TOKEN_OUTDATE.equals(code);
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
