/*
 * Builds a tablet login payload. The constructor creates a random nonce, records the current time
 * in milliseconds and signs the pair. It then stores the feedid and the accesskey as passed.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.Md5Utils;

import java.util.UUID;

/**
 * 平板登录请求实体
 */
public class TabletLoginRequest {

    public String signature; //数据签名
    public String timestamp; //时间戳
    public String nonce; //随机字符串
    public String feedid;
    public String accesskey;//激活后得到的accessKey

    public TabletLoginRequest(String feedid, String accesskey) {
        // nonce is the Md5Utils.md5Hex digest of a random UUID string, so each instance gets a
        // fresh value.
        this.nonce = Md5Utils.md5Hex(UUID.randomUUID().toString());
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // Needs nonce and timestamp set first. The signature is md5Hex(md5Hex(nonce) + timestamp),
        // so the random UUID passes through md5Hex twice before the timestamp is appended.
        this.signature = Md5Utils.md5Hex(Md5Utils.md5Hex(nonce) + timestamp);
        this.feedid = feedid;
        this.accesskey = accesskey;
    }

    @Override
    public String toString() {
        return "TabletLoginRequest{" +
                "signature='" + signature + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", nonce='" + nonce + '\'' +
                ", feedid='" + feedid + '\'' +
                ", accesskey='" + accesskey + '\'' +
                '}';
    }
}
