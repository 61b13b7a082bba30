/*
 * Tells whether a second security password exists by comparing the code inherited from
 * BaseResponse. isExist and unExist each compare against one constant, so a code matching neither
 * makes both return false, and a null code makes both false without throwing.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 判断是否存在二次安全相关返回实体
 */
public class SecondExistResponse extends BaseResponse {

    public static final String RESUT_SC_EXIST = "7206";//已存在二次安全密码
    public static final String RESUT_SC_UNEXIST = "7205";//未存在二次安全密码

    public String passtype;

    public boolean isExist() {
        return RESUT_SC_EXIST.equals(code);
    }

    public boolean unExist() {
        return RESUT_SC_UNEXIST.equals(code);
    }

    @Override
    public String toString() {
        return "SecondExistResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
