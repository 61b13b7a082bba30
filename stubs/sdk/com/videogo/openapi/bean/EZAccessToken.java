// Stand-in for the EZVIZ SDK's EZAccessToken: the open-API token and when it expires (epoch seconds).
package com.videogo.openapi.bean;

public class EZAccessToken {

    private final String accessToken;
    private final long expire;

    public EZAccessToken(String accessToken, long expire) {
        this.accessToken = accessToken;
        this.expire = expire;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpire() {
        return expire;
    }
}
