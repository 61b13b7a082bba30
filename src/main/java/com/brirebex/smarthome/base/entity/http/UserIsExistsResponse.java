/*
 * Extends BaseResponse with the exists flag kept as a string; isExist and unExist compare it
 * ignoring case, so null or any other value makes both return false.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 *
 * 查询用户是否存在
 */
public class UserIsExistsResponse extends BaseResponse {


    /**
     * 帐号是否存在
     * exists : true
     */
    public String exists;

    public boolean isExist(){
        return "true".equalsIgnoreCase(exists);
    }

    public boolean unExist(){
        return "false".equalsIgnoreCase(exists);
    }


    @Override
    public String toString() {
        return "UserIsExistsResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", exists='" + exists + '\'' +
                '}';
    }
}
