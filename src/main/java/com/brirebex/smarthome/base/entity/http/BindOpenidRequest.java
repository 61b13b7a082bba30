/*
 * Request body that ties a device openid to the user's token; the constructor always sets type to
 * PUSH_TYPE ("6"), so callers supply only the token and the openid.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 关联该用户设备openid请求报文
 * token：该用户token
 * openid：该用户设备拥有的openid
 * type：类型，固定为PUSH_TYPE
 */
public class BindOpenidRequest {
    public static final String PUSH_TYPE = "6";
    public String token;
    public String openid;
    public String type;

    public BindOpenidRequest(String token, String openid) {
        this.token = token;
        this.openid = openid;
        this.type = PUSH_TYPE;
    }
}
