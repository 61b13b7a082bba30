/*
 * Gson target for the outer envelope of a socket text message. toString prints both fields for
 * logging.
 */
package com.brirebex.smarthome.api.ws.model.message;

/**
 * 报文的基本结构：先按 code 判断消息类型，data 为字符串形式的内容
 */

public class CodeStringData {

    public int code;

    /**
     * JSON text for the messages that carry their payload as a string (1002, 1005); null for the
     * others.
     */
    public String data;

    @Override
    public String toString() {
        return "CodeStringData{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}
