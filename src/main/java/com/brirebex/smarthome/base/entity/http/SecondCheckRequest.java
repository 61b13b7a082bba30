/*
 * Request to verify the second security password. The constructor takes the raw password, appends
 * the current time in milliseconds and encodes the joined string. It keeps that same timestamp in
 * its own field, so the encoded value and the timestamp always agree.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.PasswordCipher;

/**
 * 验证二次安全密码
 */
public class SecondCheckRequest {

    public String timestamp;//时间戳
    public String pass;//加密(二次安全密码 + 时间戳)
    public String passtype = "1"; //传值1

    public SecondCheckRequest(String pass) {
        // Assigned first because the next line appends it. For example, password "1234" at
        // millisecond value 42 is encoded as "123442".
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.pass = PasswordCipher.encode(pass + timestamp);
    }

    @Override
    public String toString() {
        return "SecondCheckRequest{" +
                "timestamp='" + timestamp + '\'' +
                ", pass='" + pass + '\'' +
                ", passtype='" + passtype + '\'' +
                '}';
    }
}
